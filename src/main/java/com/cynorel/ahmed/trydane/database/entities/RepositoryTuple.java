/*
 * Holds two values of any types in public, mutable fields.
 */
package com.cynorel.ahmed.trydane.database.entities;

public class RepositoryTuple<X, Y> {
    public X x;
    public Y y;

    public RepositoryTuple(X x, Y y) {
        this.x = x;
        this.y = y;
    }
}
