package c8e.dw;

/** Another name of c8e.dw.Messages. */
public class ak extends c8e.dw.Messages {
}
