/*
 * Empty marker interface that declares no methods to implement.
 */
package app.functional;

public interface Task {
}
