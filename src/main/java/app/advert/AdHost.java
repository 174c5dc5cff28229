package app.advert;

/**
 * What a resource reports its load and show events to; the listeners cast it to AdvertManager.
 */
public interface AdHost
{
}
