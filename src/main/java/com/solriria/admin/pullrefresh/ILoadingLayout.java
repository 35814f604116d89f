package com.solriria.admin.pullrefresh;

/**
 * Contract for a loading view: callers read and set its State, and pass pull progress to onPull as
 * a scale of the layout.
 */
public interface ILoadingLayout {

	public enum State {
		NONE,
		/**
		 * When the UI is in a state which means that user is not interacting
		 * with the Pull-to-Refresh.
		 */
		RESET,

		/**
		 * When the UI is in a state which means that the user is actively
		 * pulling.
		 */
		PULL_TO_REFRESH,

		/**
		 * When the UI is in a state which means that the UI is in a state of
		 * "Release to Refresh".
		 */
		RELEASE_TO_REFRESH,

		/**
		 * When the UI is currently refreshing, caused by a pull gesture.
		 */
		REFRESHING,

		@Deprecated
		LOADING,

		/**
		 * When there is no more data and currently not refreshing and no error.
		 */
		NO_MORE_DATA,

		State;
	}

	public int getContentSize();

	/**
	 * 当前状态
	 * 
	 * @return
	 */
	State getState();

	/**
	 * 设置状态
	 * 
	 * @param state
	 */
	void setState(State state);

	void onPull(float scaleOfLayout);

}
