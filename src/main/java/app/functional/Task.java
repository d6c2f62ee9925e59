package app.functional;

@FunctionalInterface
public interface Task {
}
