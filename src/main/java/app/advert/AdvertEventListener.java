/*
 * Callback through which registered listeners such as AdActivity receive advert events.
 */
package app.advert;

public interface AdvertEventListener
{
    void onAdvertEvent(AdvertEvent advertEvent);
}
