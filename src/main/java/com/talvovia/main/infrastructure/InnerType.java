/*
 * Enumerates two values, outside and inside, with no fields or behavior.
 */
package com.talvovia.main.infrastructure;

public enum InnerType {
   outside,inside;
}
