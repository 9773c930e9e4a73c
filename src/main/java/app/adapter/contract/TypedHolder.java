/*
 * Empty abstract generic class with no members; subclasses inherit only its type parameter.
 */
package app.adapter.contract;

public abstract class TypedHolder<T> {
}
