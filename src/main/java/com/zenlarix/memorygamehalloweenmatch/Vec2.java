/*
 * Holds a mutable pair of integer x and y coordinates.
 */
package com.zenlarix.memorygamehalloweenmatch;

public class Vec2{
	public int x,y;
	public Vec2(int x1, int y1){
		this.x = x1;this.y = y1;
	}
}
