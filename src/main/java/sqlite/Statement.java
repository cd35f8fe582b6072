package sqlite;

/**
 * A statement that can tell its SQL.
 */
public interface Statement {
    String getSql();
}
