/*
 * Interface with a single no-argument method that returns an int to its implementers.
 */
package app.adapter.contract;

public interface ItemCountProvider {

    int getItemCount();
}
