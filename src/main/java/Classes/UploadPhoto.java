/*
 * Declares UploadPhoto, a class with no fields, methods or explicit constructor.
 */
package Classes;

public class UploadPhoto {}
