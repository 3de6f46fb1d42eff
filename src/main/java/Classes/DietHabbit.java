package Classes;

/**
 * Response type of the diet habit insert call; declares no members.
 */
public class DietHabbit {}
