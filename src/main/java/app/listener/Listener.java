/*
 * Callback contract with a single method, onUpdate, that takes no arguments and returns nothing.
 */
package app.listener;

public interface Listener {

    void onUpdate();
}
