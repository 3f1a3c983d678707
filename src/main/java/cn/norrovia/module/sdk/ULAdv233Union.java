/*
 * Builds the video ad object for the given key and at once calls receiveInitState(true) on it; no
 * reference is kept here.
 */
package cn.norrovia.module.sdk;

/** The 233 Union module's main class: makes the video ad object and tells it that the SDK is ready. */
public class ULAdv233Union {
    public ULAdv233Union(String videoKey) {
        new ULAdv233UnionVideo(videoKey).receiveInitState(true);
    }
}
