package scaling;

/** Video scaling of the full-screen player. */
public enum ScalingMode {
    DEFAULT
}
