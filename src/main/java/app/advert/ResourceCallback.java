package app.advert;

/**
 * Holds the AdResource this callback was created for.
 */
public final class ResourceCallback implements t5.b_2.c_2 {
    public final AdResource adResource;

    public ResourceCallback(AdResource adResource) {
        this.adResource = adResource;
    }
}
