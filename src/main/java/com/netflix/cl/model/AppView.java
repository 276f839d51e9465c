package com.netflix.cl.model;

/**
 * The views of the SDK's screens that events and sessions name.
 */
public enum AppView {
    accountSettings, achievementsList, appBackground, backButton, boxArt, createPublicHandle, editPublicHandle, errorDialog, gameDetails, learnMoreButton, login, netflixGameMenu, netflixGameUi, nmLanding, playGameButton, playGameButtonMinimized, privacyPolicy, profilesGate, resumeGameButton, resumeGameButtonMinimized, webView
}
