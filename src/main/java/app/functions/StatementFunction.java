package app.functions;

/** Marks a function run on a database statement. */
public interface StatementFunction {
}
