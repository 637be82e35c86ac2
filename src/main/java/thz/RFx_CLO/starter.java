package thz.RFx_CLO;

/** The service module: only a field type in the other modules; nothing starts it. */
public class starter {
}
