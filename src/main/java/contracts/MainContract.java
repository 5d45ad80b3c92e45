package contracts;

/**
 * Marks the main screen. It declares no members.
 */
public interface MainContract {
}
