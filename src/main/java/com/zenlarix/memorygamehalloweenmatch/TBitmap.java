/*
 * Cuts a sprite-sheet asset into row by col equal frames, stored row by row so that frame (i,j) is
 * bitmap[i*col+j], and scales each frame to newwidth while keeping its aspect ratio. For example,
 * a 500x100 sheet with row 1, col 5 and newwidth 50 yields five 50x50 frames.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TBitmap
{	
	public int width,height,halfwidth,halfheight;
	public Bitmap[] bitmap;
	int cols,rows;
	
	public int n;		
	public TBitmap(String filename, int row,int col,int newwidth) {
		Bitmap bitmaps = T.loadImageFromAsset(filename);	
		
		n = row*col;
        float dcol,drow;
        dcol=bitmaps.getWidth()*1f/col;
        drow = bitmaps.getHeight()*1f/row;        
        float scale=newwidth*1f/dcol;
        height = (int)(drow*scale);
		bitmap = new Bitmap[n];
        for (int i=0;i<row;i++){
        	for (int j=0;j<col;j++){
				bitmap[i*col+j] = Bitmap.createBitmap(bitmaps, (int)(j*dcol), (int)(i*drow), (int)dcol, (int)drow);
				bitmap[i*col+j] = Bitmap.createScaledBitmap(bitmap[i*col+j],  newwidth,  height,false);			        	
			}
        }	
        width = newwidth;
        halfwidth = width/2;
       halfheight = height/2;	
	}	
	 public void Draw_IndexBitmap(Canvas canvas)  { 	
	} 
	 public int index = 0;
}
