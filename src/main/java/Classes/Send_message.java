package Classes;

/**
 * Response type of the send-message call; the caller reads nothing from it.
 */
public class Send_message {}
