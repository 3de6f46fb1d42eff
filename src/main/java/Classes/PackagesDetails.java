package Classes;

/**
 * Response type of the coach's package details call; declares no members.
 */
public class PackagesDetails {}
