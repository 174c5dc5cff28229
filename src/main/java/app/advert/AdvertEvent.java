/*
 * Pairs an event type code with the ad resource it concerns. The type is final but resource can be
 * reassigned. Listeners match resource by identity, and toString prints the type name from
 * AdvertEventTypes.
 */
package app.advert;

import app.event.AdvertEventTypes;

public final class AdvertEvent
{
    public AdResource<?> resource;
    public final int type;

    @Override
    public final String toString()
    {
        StringBuilder stringBuilder = new StringBuilder("AdvertEvent{type=");
        stringBuilder.append(AdvertEventTypes.typeName(type));
        stringBuilder.append(", resource=");
        stringBuilder.append(resource);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public AdvertEvent(final AdResource adResource, final int type)
    {
        resource = adResource;
        this.type = type;
    }
}
