package Classes;

/**
 * Declares no members; used only as a field and parameter type.
 */
public class Image_upload {}
