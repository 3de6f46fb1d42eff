package Classes;

/**
 * Response type of the product insert call; declares no members.
 */
public class ProductInsert {}
