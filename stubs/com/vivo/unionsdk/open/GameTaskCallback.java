package com.vivo.unionsdk.open;

/** Stand-in for the game-union SDK's game-task callback (not the real SDK). */
public interface GameTaskCallback {
    void onGameTaskStart(String taskId);

    void onGameTaskFail(String taskId, int errorCode);

    void onGameTaskEnd(String taskId, int rewardAmount);
}
