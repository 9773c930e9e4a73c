/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package app.adapter.marker;

public class AdapterMarker {
}
