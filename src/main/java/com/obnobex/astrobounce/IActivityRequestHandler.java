/*
 * Declares two void, no-argument operations: showInterstital and loadInterstital.
 */
package com.obnobex.astrobounce;

public interface IActivityRequestHandler {
	public abstract void showInterstital();
	public abstract void loadInterstital();
}
