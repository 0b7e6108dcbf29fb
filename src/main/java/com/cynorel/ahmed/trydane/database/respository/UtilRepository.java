/*
 * Holds one private static boolean, finalLanguage, and no methods.
 */
package com.cynorel.ahmed.trydane.database.respository;

public class UtilRepository {

    private static boolean finalLanguage;
}
