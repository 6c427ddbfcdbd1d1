/*
 * Slices a sprite-sheet asset into row by col frames, indexed bitmap[i*col+j], and offers three
 * ways to size them. The first constructor fixes the width and derives the height from the frame's
 * aspect ratio. The second stretches every frame to an exact width and height. The third fixes the
 * height and derives the width. The width, height and half fields record the size of one frame
 * after scaling.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TBitmap2
{	
	public int width,height, halfwidth, halfheight;
	public Bitmap[] bitmap;
	int cols,rows;
	
	public int n;		
	
	public TBitmap2(String filename, int row,int col,int newwidth) {
		Bitmap bitmaps = T.loadImageFromAsset(filename);	
		
		n = row*col;
		
		Paint mPaint1 = new Paint();
		mPaint1.setAntiAlias(true);
		mPaint1.setFilterBitmap(true);
		mPaint1.setDither(true);   
		
        float dcol,drow;
        dcol=bitmaps.getWidth()*1f/col;
        drow = bitmaps.getHeight()*1f/row;        
        // For example, a 600x200 sheet with row 1, col 3 and newwidth 100 gives dcol 200, scale
        // 0.5 and height 100.
        float scale=newwidth*1f/dcol;
        height = (int)(drow*scale);
		bitmap = new Bitmap[n];
        
        for (int i=0;i<row;i++){
        	for (int j=0;j<col;j++){
        		// Frame origins and sizes are truncated to ints, so a sheet width not divisible by
        		// col drops a few pixels at the edges.
        		bitmap[i*col+j] = Bitmap.createBitmap(bitmaps, (int)(j*dcol), (int)(i*drow), (int)dcol, (int)drow);
				bitmap[i*col+j] = Bitmap.createScaledBitmap(bitmap[i*col+j],  newwidth,  height,false);			        	
        	}
        }	
        width = newwidth;
        
        halfwidth = width/2;
        halfheight = height/2;	
	}		
	
	public TBitmap2(String filename, int row,int col,int width, int height) {
		Bitmap bitmaps = T.loadImageFromAsset(filename);	
		
		n = row*col;			
        float dcol,drow;
        dcol=bitmaps.getWidth()*1f/col;
        drow = bitmaps.getHeight()*1f/row;        
        float scale=height*1f/drow;
        
        this.width = (int)(dcol*scale);
		bitmap = new Bitmap[n];
        for (int i=0;i<row;i++){
        	for (int j=0;j<col;j++){
        		bitmap[i*col+j] = Bitmap.createBitmap(bitmaps, (int)(j*dcol), (int)(i*drow), (int)dcol, (int)drow);
				// Here width is the parameter, not this.width, so each frame ends up exactly width
				// by height and may be stretched.
				bitmap[i*col+j] = Bitmap.createScaledBitmap(bitmap[i*col+j],  width,  height,false);			        	
        	}
        }	
        
        this.height = height;
        this.width = width;
        halfwidth = this.width/2;
        halfheight = this.height/2;	
	}	
	
public TBitmap2(String filename, int row,int col,int newheight,boolean ishorizontal) {
        
        Bitmap bitmaps = T.loadImageFromAsset(filename);    
        
        n = row*col;          
        float dcol,drow;
        dcol=bitmaps.getWidth()*1f/col;
        drow = bitmaps.getHeight()*1f/row;        
        // For example, a single 300x400 frame with newheight 200 gives scale 0.5 and width 150.
        float scale=newheight*1f/drow;
        
        this.width = (int)(dcol*scale);
        bitmap = new Bitmap[n];
        for (int i=0;i<row;i++){
            for (int j=0;j<col;j++){
                bitmap[i*col+j] = Bitmap.createBitmap(bitmaps, (int)(j*dcol), (int)(i*drow), (int)dcol, (int)drow);
                bitmap[i*col+j] = Bitmap.createScaledBitmap(bitmap[i*col+j],  width,  newheight,false);                       
            }
        }    
        
        this.height = newheight;       
        halfwidth = this.width/2;
        halfheight = this.height/2;    
    }        
	 public void Draw_IndexBitmap(Canvas canvas)  { 	
	} 
	 public int index = 0;
}
