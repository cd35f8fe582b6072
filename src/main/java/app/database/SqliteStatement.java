package app.database;

/** A statement that has run and holds its result. */
public interface SqliteStatement {
    Object getResult();
}
