package c8e.dialogs;

/** Another name of c8e.dw.Messages. */
public class MessageDialogs extends c8e.dw.Messages {
}
