/*
 * Holds the game's shared state as static fields, along with the helpers that fill them.
 * Init_loading reads the saved settings, requests portrait orientation when needed, measures the
 * display and derives the units U1 and U2 and the 800x480 fit scale. Load then uses those values
 * to lay out the board, key panel and buttons for the chosen orientation, and calls LoadBitmap to
 * slice and scale the art, so Init_loading must run before Load. LoadInfo and SaveInfo keep
 * progress, theme, orientation, sound and player choice in one private preferences file. The rest
 * are small geometry, logging and toast helpers.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class T{
	public static long CURRENT_TIME=0;	
		
	public static int SCREEN= SCR.GAME;
	public static boolean onnotice = false;	
	
	public static long DELAY_TIME=0;
	public static long PAST_TIME = 0;
	public static int PAST_TIME2 = 0;
	public static boolean IS_BUSY = false;	
	public static int PLAYER_I1 = 0;
	public static int PLAYER_I2 = 0;
	public static boolean ISHORIZONTAL = true;
	public static int ALPHA = 0;	
	public static int ALPHA_COUNT_MAX = 20;	
	public static int GAME_MINX, GAME_MINY;
	public static int PANEL_MINX, PANEL_MINY;
	public static int KEYS_WIDTH, BUT_WIDTH,BUT_HEIGHT;
	public static int BANNER_HEIGHT;
	public static int STATUS_MINX, STATUS_MINY, STATUS_WIDTH, STATUS_HEIGHT, STATUS_MAXY;
	/**
	 * One fiftieth of the display width and one thirtieth of the display height, set in
	 * Init_loading; most layout sizes are multiples of them.
	 */
	public static float U1, U2;
	public static boolean THEME_WHITE = true;
	public static int SOUND = 5;
	public static TBitmap2 BITMAP_SPLASH,TBITMAP_HOWTOPLAY;
	public static BitmapFont bitmapfont,bitmapfont1,bitmapfont2;	
	public static Random random;
	public static int SCREEN_TEMP = -1, DISPLAY_WIDTH,DISPLAY_HEIGHT;
	public static int GAMEPLAYMODE = 0;
	public static TBitmap2 TBITMAP_BANER;
	public static TBitmap2 TBITMAP_BUTTON_MENU_WHITE;
	public static TBitmap2 TBITMAP_BUTTON_MENU;	
	public static Display display;
	public static int GAME_WIDTH, GAME_HEIGHT, CELL_WIDTH, CELL_HWIDTH;
	public static int GAME_ROW, GAME_COL;
	public static int i;
	public static Matrix mat;
	public static Matrix mat_end;
	public static float scale1, scale2, scale;
	public static Notice notice;	
	public static TBitmap2 TBITMAP_THEME_WHITE,TBITMAP_THEME_BLACK;
	public static TBitmap2 TBITMAP_KEYS;	
	public static TBitmap TBITMAP_PLAYER;
	public static TBitmap2 TBITMAP_THUMBS;	
	public static TBitmap2 TBITMAP_NUMBERS;
	public static TBitmap2 TBITMAP_STARS;	
	public static TBitmap2 TBITMAP_BANNER;
	
	public static Paint paint, paint_alpha;
	public static Paint mainpaint;
	public static Sound1 soundtheme;
	public static Sound2 sounds;
	
	public static int GAME_I1 = 0, GAME_I2 = 0;	
	/**
	 * Four rows of 24 single-digit values, filled by LoadInfo and written back by SaveInfo.
	 */
	public static int[][] GAME_DATA;			
	public static int[] FAIL_LIMITS;	

	public static void Load(MainActivity parent){
		
		if (ISHORIZONTAL){
			//game area
			PAST_TIME = 0;
			// Nine cells span the display height: on a display 480 pixels tall U2 is 16, so
			// CELL_WIDTH is (int)53.33 = 53 and the square board is 477 pixels.
			CELL_WIDTH = (int)(U2*30/9);
			CELL_HWIDTH = CELL_WIDTH/2;
			GAME_HEIGHT = GAME_WIDTH = CELL_WIDTH*9;
			
			// The key panel takes the strip right of the square board, so on 800x480 it is 320
			// wide, giving 80-pixel buttons.
			KEYS_WIDTH = DISPLAY_WIDTH-DISPLAY_HEIGHT;
			BUT_HEIGHT = BUT_WIDTH = KEYS_WIDTH/4;

			PANEL_MINX = DISPLAY_HEIGHT;
			// On 800x480 this is 480 - 320 - 50 = 110.
			PANEL_MINY = DISPLAY_HEIGHT-(DISPLAY_WIDTH-DISPLAY_HEIGHT)-50;

			paint = new Paint();			
			paint_alpha = new Paint();			
			random = new Random();
			GAME_MINY = GAME_MINX = 0;

		}else{
			// In portrait the board starts three height units down, for example 80 pixels on a
			// screen 800 tall.
			GAME_MINY = (int)(3*U2);
			GAME_MINX = 0;
			
			PAST_TIME = 0;
			// Nine cells span the display width: at 480 wide U1 is 9.6, so CELL_WIDTH is 53 and
			// the board is 477 pixels.
			CELL_WIDTH = (int)(U1*50/9);
			CELL_HWIDTH = CELL_WIDTH/2;
			GAME_HEIGHT = GAME_WIDTH = CELL_WIDTH*9;
			
			KEYS_WIDTH = DISPLAY_WIDTH;
			BUT_HEIGHT = BUT_WIDTH = KEYS_WIDTH/8;

			PANEL_MINX = 0;
			// The panel sits below the board with a two-unit gap; with the numbers above this is
			// 477 + 80 + 53 = 610.
			PANEL_MINY = GAME_WIDTH + GAME_MINY+(int)(2*U2);

			paint = new Paint();			
			paint_alpha = new Paint();			
			random = new Random();
		}
		
		sounds = new Sound2();		
		soundtheme = new Sound1();
		// LoadBitmap reads ISHORIZONTAL, THEME_WHITE, U1, U2 and the display sizes, so these must
		// already hold their final values.
		LoadBitmap();
		FAIL_LIMITS = new int[]{2,3,4,6};
	}
	public static void Init_loading(MainActivity parent){

		// Runs first so that the orientation request below uses the saved ISHORIZONTAL choice.
		LoadInfo();		
		if (!ISHORIZONTAL) {
			MainActivity.activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		}			
		
        display = parent.getWindowManager().getDefaultDisplay(); 
        // Every later size in this class derives from these two measurements.
        DISPLAY_WIDTH = display.getWidth();  
		DISPLAY_HEIGHT = 	display.getHeight();
		U1 = DISPLAY_WIDTH*1f/50;
		U2 = DISPLAY_HEIGHT*1f/30;              
        
        mat= new Matrix();
        mat_end = new Matrix();
        scale1 = DISPLAY_WIDTH*1f/800;
        scale2 = DISPLAY_HEIGHT*1f/480;
        // Uses the smaller of the two ratios, so art laid out for 800x480 is scaled by the
        // tighter fit.
        scale = scale1;
        // For example, a 1280x720 display gives scale1 1.6 and scale2 1.5, so scale is 1.5.
        if (scale2 < scale) scale = scale2;
        mat_end.setScale(scale, scale);
		        
        random = new Random();
        BANNER_HEIGHT = 0;
        mainpaint = new Paint();
        mainpaint.setAntiAlias(true);
        mainpaint.setFilterBitmap(true);
        mainpaint.setDither(true);   
        
        Show("display width height"+DISPLAY_WIDTH+" "+ DISPLAY_HEIGHT);
      	// The splash is a single frame scaled to the full display width.
      	BITMAP_SPLASH = new TBitmap2("blast.png",1,1,DISPLAY_WIDTH);			        
		paint_alpha = new Paint();				
  	}
	/**
	 * Builds the fonts and sprite sheets for the current orientation, sizing them from the display
	 * sizes and U1/U2 set by Init_loading.
	 */
	public static void LoadBitmap(){
		
		if (ISHORIZONTAL){
			bitmapfont1 = new BitmapFont ("font/white_36.spr", false, U2/36);
			bitmapfont2 = new BitmapFont ("bitmapfont/bitmapfont2.spr", false, 2.4f*U2/100);
			
			TBITMAP_BUTTON_MENU_WHITE = new TBitmap2("key/menu_button_white.png",22,1,(int)(DISPLAY_WIDTH/1.5));
			// Both names refer to the same object.
			TBITMAP_BUTTON_MENU = TBITMAP_BUTTON_MENU_WHITE;
			
			// White theme uses bitmapfont2 and dark uses bitmapfont1; bitmapfont does not follow a
			// later change of THEME_WHITE until this method runs again.
			if (THEME_WHITE) bitmapfont = bitmapfont2; else bitmapfont = bitmapfont1; 
			
			TBITMAP_THEME_BLACK = new TBitmap2("theme/theme1.png",1,1,DISPLAY_WIDTH);
			TBITMAP_THEME_WHITE = new TBitmap2("theme/theme2.png",1,1,DISPLAY_WIDTH, DISPLAY_HEIGHT);
									
			TBITMAP_THUMBS = new TBitmap2("key/thumb.png",1,5,DISPLAY_WIDTH/5);
			TBITMAP_BANER = new TBitmap2("key/banner.png",1,1, (int)(DISPLAY_WIDTH*0.9));
			TBITMAP_STARS = new TBitmap2("key/stars.png",3,1,(int)(DISPLAY_WIDTH/1.5));
			TBITMAP_BANNER = new TBitmap2("banner.png",1,1, DISPLAY_HEIGHT, true);
			TBITMAP_HOWTOPLAY = new TBitmap2("howtoplay.png",1,1,DISPLAY_WIDTH, DISPLAY_HEIGHT);			
		}
		else{
			// Scaling the theme images to DISPLAY_HEIGHT wide and then rotating them 90 degrees
			// leaves them DISPLAY_HEIGHT tall for the portrait screen.
			Matrix m = new Matrix();
			m.postRotate(90);

			bitmapfont1 = new BitmapFont ("font/white_36.spr", false, U2/36);
			bitmapfont2 = new BitmapFont ("bitmapfont/bitmapfont2.spr", false, 2f*U2/100);
			
			TBITMAP_BUTTON_MENU_WHITE = new TBitmap2("key/menu_button_white.png",22,1,(int)(30*U1));
			TBITMAP_BUTTON_MENU = TBITMAP_BUTTON_MENU_WHITE;
			
			if (THEME_WHITE) bitmapfont = bitmapfont2; else bitmapfont = bitmapfont1; 

			TBITMAP_THEME_BLACK = new TBitmap2("theme/theme1.jpg",1,1,DISPLAY_HEIGHT);
			// Only frame 0 is replaced by its rotated copy; the TBitmap2 width and height fields
			// still describe the unrotated size.
			TBITMAP_THEME_BLACK.bitmap[0] = Bitmap.createBitmap(TBITMAP_THEME_BLACK.bitmap[0], 0, 0,TBITMAP_THEME_BLACK.bitmap[0].getWidth(),TBITMAP_THEME_BLACK.bitmap[0].getHeight(), m, true);			
			
			TBITMAP_THEME_WHITE = new TBitmap2("theme/theme2.jpg",1,1,DISPLAY_HEIGHT);
			TBITMAP_THEME_WHITE.bitmap[0] = Bitmap.createBitmap(TBITMAP_THEME_WHITE.bitmap[0], 0, 0,TBITMAP_THEME_WHITE.bitmap[0].getWidth(),TBITMAP_THEME_WHITE.bitmap[0].getHeight(), m, true);			
			
			// In portrait the thumbs sheet is 5 rows by 4 columns, while the landscape sheet is 1
			// row by 5.
			TBITMAP_THUMBS = new TBitmap2("key/thumbs.png",5,4,(int)(3*U2));
		
			TBITMAP_BANER = new TBitmap2("key/banner.png",1,1, DISPLAY_WIDTH);
			TBITMAP_STARS = new TBitmap2("key/stars.png",3,1,DISPLAY_WIDTH/3);
			TBITMAP_BANNER = new TBitmap2("banner.png",1,1, DISPLAY_HEIGHT, true);
			
		}
		
	}
	
	/**
	 * Returns null after printing the stack trace when the asset cannot be opened; RGB_565 is only
	 * the preferred decode format.
	 */
	public static Bitmap loadImageFromAsset(String path){
		
		AssetManager am = MainActivity.activity.getAssets();
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 1;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;			
		
		Bitmap bitmap= null;
		try {
			InputStream istr = am.open(path);			
			bitmap = android.graphics.BitmapFactory.decodeStream(istr, null, opt);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return bitmap;
	}
	/**
	 * True only if (x,y) lies on the vertical or horizontal segment from (x1,y1) to (x2,y2),
	 * endpoints included and in either order; for example (3,5) on (3,9)-(3,2) is true, and any
	 * diagonal segment gives false.
	 */
	public static boolean Inside(int x, int y, int x1, int y1, int x2, int y2){
		        return ((x==x1 && x1==x2) && (   (y1<= y && y<=y2) ||(y1>= y && y>=y2) ) )
		                ||((y==y1 && y1==y2) && (   (x1<= x && x<=x2) ||(x1>= x && x>=x2) ) );              
	}                          
		                                                          
	/**
	 * Euclidean distance; the int overload below does the same using integer differences.
	 */
	public static float Distance(float x, float y, float x2, float y2){
		return (float) Math.sqrt((x2-x)*(x2-x)+(y2-y)*(y2-y));
	}
	public static float Distance(int x, int y, int x2, int y2){
		return (float) Math.sqrt((x2-x)*(x2-x)+(y2-y)*(y2-y));
	}
	public static int Abs(int d)
	{
		if (d<=0)
			return -d;
		else
			return d;
	}
	/**
	 * Gives the length of an axis-aligned segment, so (2,7)-(2,3) gives 4 and equal points give 0;
	 * a diagonal logs an error and returns -1, which callers must check for.
	 */
	public static int Length(int x1, int y1, int x2, int y2) {
		int d;
		if (x1==x2){
			d = Math.abs(y2-y1);
		}else
			if (y1==y2){
				d = Math.abs( x2-x1);
			}else{					
				Log.e("TTTTTTTTT","not a line");
				Log.d("TTTTTTTTT","not a line");
				d = -1;
			}
		return d;
	}
	public static void Show(String tag, String s1) {
		Log.d(tag, s1);
	}
	public static void Show(String s1){
		
		Log.d("Testttt", s1);		
	}	
	
    private static void LoadData() {
    	
    }
    /**
     * Resets GAME_DATA to four rows of 24 zeros, then reads the private preferences file, keeping
     * each default when its key is absent.
     */
    public static void LoadInfo(){
    	SharedPreferences settings = MainActivity.activity.getSharedPreferences("toanCARD1", Context.MODE_PRIVATE);        
        GAME_DATA = new int[4][];    
        for (int i=0;i<4;i++) {
        	GAME_DATA[i] = new int[24];
			for (int j=0;j<24;j++) {
				GAME_DATA[i][j] = 0;	                			
			}
        }
        // GAME_DATA is stored as one digit per cell, row by row, making 96 characters in
        // SaveInfo's order.
        String s = settings.getString("GAME_DATA", null);
        THEME_WHITE = settings.getBoolean("THEME_WHITE", true);
        ISHORIZONTAL = settings.getBoolean("ISHORIZONTAL", true);
        
        SOUND = settings.getInt("SOUND", 5);
        PLAYER_I1 = settings.getInt("PLAYER_I1", 0);
        PLAYER_I2 = settings.getInt("PLAYER_I2", 0);
        
        // With no stored string the zeros stay.
        if (s != null){
        	
        	int j= 0;
	        for (int i=0;i<4;i++) {
				
				for (int j1=0;j1<24;j1++) {
					// Each character is parsed as a single digit, and the cursor j runs on across
					// rows, so cell [1][0] comes from character 24.
					GAME_DATA[i][j1] = Integer.parseInt(""+s.charAt(j++));	                			
				}
			}
	             
        }                
    }
    
    /**
     * Writes every value LoadInfo reads to the same preferences file, and commit writes
     * synchronously.
     */
    public static void SaveInfo() {
        SharedPreferences settings = MainActivity.activity.getSharedPreferences("toanCARD1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        
		String t = "";
		for (int i=0;i<4;i++) {
			for (int j=0;j<24;j++) {
				// Values are joined as decimal text with no separator, so LoadInfo reads them back
				// correctly only while each stays a single digit from 0 to 9.
				t = t + GAME_DATA[i][j];
			}
		}
		editor.putString("GAME_DATA", t );
		editor.putBoolean("THEME_WHITE", THEME_WHITE );
		editor.putBoolean("ISHORIZONTAL", ISHORIZONTAL);        
		editor.putInt("SOUND", SOUND);		
		editor.putInt("PLAYER_I1", PLAYER_I1);
		editor.putInt("PLAYER_I2", PLAYER_I2);
		editor.commit();    	
	}
              

	public static void TOAST(CharSequence text){		
		Toast toast = Toast.makeText(MainActivity.context, text, Toast.LENGTH_SHORT);       
		toast.show();
	}			
}
