/*
 * Declares an empty request type with no fields or methods.
 */
package com.lorvira.Retrofit.Request;

public class InsertProfileRequest {
}
