/*
 * Wraps one public list of elements of type T and adds no behavior.
 */
package com.cynorel.ahmed.trydane.database.entities;

import java.util.List;

public class GList<T> {

    public List<T> list;
}
