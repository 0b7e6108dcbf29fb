package com.cynorel.ahmed.trydane.database.entities;

/**
 * Plain mutable triple, like RepositoryTuple with a third value.
 */
public class Tuple<X, Y, Z> {
    public X x;
    public Y y;
    public Z z;

    /**
     * Keeps the three references as given, with no copy and no null check.
     */
    public Tuple(X x, Y y, Z z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
