// Stand-in for androidx.room:room-rxjava2 (no version matching Room 2.4 is served): the error a
// Room Single query ends with when the query finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
