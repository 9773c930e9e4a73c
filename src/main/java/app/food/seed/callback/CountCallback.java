package app.food.seed.callback;

/**
 * Receives a record count from the count observers.
 */
public interface CountCallback {

    void onCount(int count);
}
