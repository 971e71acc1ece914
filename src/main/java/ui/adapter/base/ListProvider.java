/*
 * Empty marker interface through which ListObserver refers to its adapter.
 */
package ui.adapter.base;

public interface ListProvider<T> {
}
