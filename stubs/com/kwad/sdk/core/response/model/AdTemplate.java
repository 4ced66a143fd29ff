package com.kwad.sdk.core.response.model;

/** Stand-in for the KS ad SDK's ad template: the app an ad is for. */
public class AdTemplate {
    public String packageName;
    public String appName;
    public int interactionType;
}
