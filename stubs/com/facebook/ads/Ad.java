/*
 * Stand-in for Meta Audience Network's ad type (the SDK is not served by the registries reached
 * here, and an ad service is not rebuilt).
 */
package com.facebook.ads;

public interface Ad {
}
