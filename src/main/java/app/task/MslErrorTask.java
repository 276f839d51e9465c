package app.task;

/** What to do about an MSL error header that a {@link BaseTask} was made for. */
public interface MslErrorTask {
    void execute();
}
