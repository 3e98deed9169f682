/*
 * A single public, static and mutable address field, null until something assigns it.
 */
package t.m.s;

/**
 * The statistics server's address for the overloads that take none (obfuscated name kept); the
 * host sets it.
 */
public class Z {

    public static String a;
}
