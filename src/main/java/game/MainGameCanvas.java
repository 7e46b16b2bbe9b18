/*
 * Runs a typing game on a full-screen canvas: words from a fixed list fall from below the top ad
 * toward an on-screen keyboard, and the player spells each one by tapping keys or by moving a
 * selector with key codes and confirming. A timer task calls fallingWords to move the word and
 * repaint. pointerPressed and keyPressed append letters to typed and call compare, which colours
 * the matched prefix, scores a full word and starts a three-frame blast that paint plays. Banner
 * ads arrive through adsReceived or a BannerAdLoader thread and push the keyboard up by the bottom
 * ad's height; the keyboard layout formula is repeated in drawing, hit testing and selector moves,
 * so every copy must change together.
 */
package game;

import MovingBall.ApplicationMidlet;
import MovingBall.CommanFunctions;
import MovingBall.ConfigValue;
import MovingBall.MainCanvas;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainGameCanvas extends Canvas implements AdsObserver {


	/**
	 * Heights of the installed ads, 0 until an ad image is set; every keyboard y subtracts
	 * bottomAddHeight, and a new word restarts at topAddHeight.
	 */
	int bottomAddHeight;
	int topAddHeight;
	/**
	 * Top y of the selector; it must equal the y of the key row holding letters[selectIndex].
	 */
	int selectY;

	int screenHeight;
	private int screenWidth;
	private int keyY;
	private int keyX;
	/**
	 * Twenty-five words, indices 0 to 24; reaching index 24 shows the score screen, so the last
	 * word is never played.
	 */
	private String words[] = { "add", "sub", "box", "love", "red", "you",
			"me", "best", "like", "hello", "jme", "java", "jee", "cool", "boy",
			"funny", "girl", "toy", "babay", "doll", "black", "yellow",
			"white", "warm", "yes" };
	/**
	 * Keyboard letters in three rows, indices 0 to 9, 10 to 18 and 19 to 25; selector moves and
	 * hit testing rely on these ranges.
	 */
	private String letters[] = { "q", "w", "e", "r", "t", "y", "u", "i", "o",
			"p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x", "c",
			"v", "b", "n", "m" };
	private Image keyImage;
	private Image blastImage;
	private Image backImage;
	private Image backgroundImage;
	private Image keyboardBackground;
	private Image selectImage;
	private String blastPaths[] = { "/blast1.png", "/blast2.png",
			"/blast3.png" };
	private String scoreText;
	private int wordIndex = 0;
	private int textX;
	private int wordY;
	private int score;

	/**
	 * Next blast frame to load, 0 to 3; reaching 3 ends the animation.
	 */
	private int blastFrame;
	private int selectX;
	/**
	 * Index into letters of the key under the selector; selectX and selectY are kept in step with
	 * it.
	 */
	private int selectIndex;
	private Timer timer;
	private TimerWords timerWords;
	/**
	 * Letters entered since the last match, miss or new word.
	 */
	private StringBuffer typed = new StringBuffer();
	private Font bigFont;
	private Font smallFont;

	private char currentChar;
	private boolean scoreShown = false;
	/**
	 * Set by the first paint; TimerWords moves the word only while it is true, and leaving the
	 * game clears it.
	 */
	boolean running;
	/**
	 * Number of leading letters of the current word drawn black, which is the correctly typed
	 * prefix.
	 */
	private int matchCount = 0;
	/**
	 * While true the word is hidden and does not fall; paint steps the blast frames and clears it.
	 */
	private boolean animating = false;
	/**
	 * Static so that BannerAdLoader can install images that paint then draws; a null image means
	 * nothing is drawn in that slot.
	 */
	public static Image topAdd;
	public static Image bottomAdd;
	public static Image messageBox;
	public static String topAddURL = "";
	public static String bottomAddURL = "";
	private int minWidth = 176;
	public GetAds getAds = null;
	 /**
	  * Counts ad callbacks; odd counts fill the top slot and even counts the bottom slot, starting
	  * with the top.
	  */
	 private int adCount = 1;
     /**
      * Word y at the moment of a match, where the blast is drawn.
      */
     private int savedWordY=0;
     private static int bottomY;
     /**
      * Timer ticks since the word last moved; fallingWords acts on every tenth tick.
      */
     private int tickCount=0;
	
	public MainGameCanvas() {

		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();

		timer = new Timer();
		timerWords = new TimerWords(this);

		// Ticks every 10 ms from now, but fallingWords runs only once the first paint has set
		// running.
		timer.schedule(timerWords, 0, 10);

		bigFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		smallFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);
		
		  getAds = new GetAds( ApplicationMidlet.midlet,ConfigValue.SmIdint, screenWidth,screenHeight,ConfigValue.OnOffPath,this);        
		
		try {
			keyImage = Image.createImage("/key.png");
			// Keys are 9% of the width by 8% of the height; a 240x320 screen gives 21x25 pixels.
			keyImage = scale(keyImage, screenWidth * 9 / 100, screenHeight * 8 / 100);

			 backgroundImage = Image.createImage("/Falling-Word_Background.png");
             backgroundImage = scale(backgroundImage, screenWidth, screenHeight);

             keyboardBackground = Image.createImage("/keyboardBackground1.png");
            
            backImage = Image.createImage("/templateRes/back.png");
			
			// Ad placeholders and the word's start row are prepared only on screens wider than 176
			// pixels. The selector is prepared on every screen.
			if(screenWidth > minWidth)
            {
				// Ads span the width less 40 pixels and 10% of the height, capped at 40; a
				// 480-pixel-high screen gives 48, cut to 40.
				int adWidth = screenWidth-40;
				int adHeight = CommanFunctions.getPercentage(screenHeight, 10);
	            if(adHeight > 40)
	            	adHeight = 40;
	            topAdd = Image.createImage("/templateRes/topad.png");
	            topAdd = scale(topAdd,adWidth,adHeight);
	            bottomAdd = Image.createImage("/templateRes/bottomad.png");
	            bottomAdd = scale(bottomAdd,adWidth,adHeight);
	            topAddHeight = topAdd.getHeight();
	            bottomAddHeight = bottomAdd.getHeight();

	            // The word starts just below the top ad.
	            wordY = topAdd.getHeight();
            }

			selectX = screenWidth * 3 / 100;
			// Same y as the first keyboard row in drawKeyRows; on screens 176 wide or narrower
			// bottomAddHeight is still 0 here.
			selectY = screenHeight - (screenHeight * 27 / 100) - bottomAddHeight;
			selectImage = Image.createImage("/select.png");

			selectImage = scale(selectImage, screenWidth * 9 / 100, screenHeight * 8 / 100);
		} catch (IOException e) {
		}
		
		loadBannerAds();
		new Thread(new BannerAdRequest(this)).start();	
	}

	 private void loadBannerAds()
	    {            
	    	// When isRFWP equals pasString, ignoring case, ads come through getAds and arrive in
	    	// adsReceived; otherwise a BannerAdLoader thread fetches and installs both banners
	    	// directly.
	    	if( ApplicationMidlet.isRFWP.equalsIgnoreCase(ApplicationMidlet.pasString))
	    		getAds.getAdsBannerInThread(false);
	    	else
	    		new Thread(new BannerAdLoader(this)).start();
	    }

	/**
	 * The vector must hold an image at index 0 and its link at index 1, or it is ignored. Every
	 * call that doesn't throw still advances adCount, so an ignored result shifts which slot the
	 * next usable one fills.
	 */
	public synchronized void adsReceived(Vector Ads) {

        try {
            System.out.println("adsReceived " + Ads);

            if (Ads != null && Ads.size() >= 2) {
                if (adCount % 2 != 0) {
                    topAdd = (Image) Ads.elementAt(0);
                    topAddURL = (String) Ads.elementAt(1);
                    topAddHeight = topAdd.getHeight();
                    System.out.println("topAddURL recive "+topAddURL);
                }
                else {
                    bottomAdd = (Image) Ads.elementAt(0);
                    bottomAddURL = (String) Ads.elementAt(1);
                    bottomAddHeight = bottomAdd.getHeight();
                    // A new bottom ad height moves the whole keyboard, so selectY is recomputed
                    // for the row of selectIndex: row 1 sits one key height plus 2 below row 0,
                    // and row 2 two such steps below.
                    if(selectIndex>=0 && selectIndex<=9)
                    {
                        selectY = screenHeight - (screenHeight * 27 / 100) - bottomAddHeight;
                        
                    }
                    else if (selectIndex>=10 &&selectIndex<=18)
                    {
                        selectY = screenHeight - (screenHeight * 27 / 100) +
                        	keyImage.getHeight()+2 - bottomAddHeight;
                    }
                    else if(selectIndex>=19 &&selectIndex<=25)
                    {
                        selectY = screenHeight - (screenHeight * 27 / 100) +
                            (keyImage.getHeight()*2)+4- bottomAddHeight;
                    }

                    System.out.println("bottomAddURL recive "+bottomAddURL);
                }
            }
            repaint();
            adCount++;
        } catch (Exception e) {
        }
    }

	public void adsReceivedError(int errorCode) {

	}

	protected void paint(Graphics g) {

		running = true;
		g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Resized on every paint to full width by 30% of the height and drawn directly above the
		// bottom ad.
		keyboardBackground=scale(keyboardBackground,screenWidth, screenHeight * 30 / 100);
		g.drawImage(keyboardBackground, 0, (screenHeight-(screenHeight*30/ 100))-bottomAddHeight
				, Graphics.TOP | Graphics.LEFT);

		 g.setColor(0x000000);
         scoreText = "score: "+ score;
		 // The score is right-aligned at the screen edge, just below the top ad.
		 g.drawString(scoreText,screenWidth,topAddHeight,Graphics.RIGHT|Graphics.TOP);

		textX = 10;
		g.setFont(bigFont);
		if (!animating) {
			// Each letter is drawn separately so the typed prefix, i below matchCount, is black
			// and the rest white; textX advances by each letter's width.
			for (int i = 0; i < words[wordIndex].length(); i++) {
				currentChar = words[wordIndex].charAt(i);

				if (i < matchCount) {
					g.setColor(0x000000);

				} else {
					g.setColor(0xffffff);
				}

				g.drawChar(currentChar,textX,wordY,Graphics.TOP | Graphics.LEFT);
				textX += bigFont.stringWidth(currentChar+ "");

			}
		}
		g.setFont(smallFont);
		drawKeyRows(g);

		// Index 24 is the end state: the score screen covers the game, though the ads, the
		// selector or Back, and any blast drawn afterwards still appear on top.
		if (wordIndex==24) {

			score(g);
			scoreShown = true;
		}

		if (MainGameCanvas.topAdd != null) {
            g.drawImage(topAdd, screenWidth / 2, 1,
                    Graphics.HCENTER | Graphics.TOP);
        }
		bottomY=screenHeight-bottomAddHeight;
		drawBottom(g,bottomY);

		// Touch devices get a Back image, which pointerPressed hit-tests; other devices get the
		// selector and a Back label.
		if (MainCanvas.isTouchEnable) {

			g.drawImage(backImage, screenWidth,screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		}
		else
		{

			select(g);
			g.drawString("Back", screenWidth,screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);

		}

		// The blast advances one frame per paint, not per timer tick. Each paint draws the frame
		// loaded by the previous paint and then loads the next one. Frames 0, 1 and 2 therefore
		// show on the second to fourth paints after a match, and the fourth paint ends the
		// animation when blastFrame reaches 3. The blast sits at x 10 because the word loop is
		// skipped while animating.
		if (animating) {

			if (blastImage != null) {

				g.drawImage(blastImage, textX, savedWordY,
						Graphics.TOP | Graphics.LEFT);

			}

			if (blastFrame == 3) {
				animating = false;
				blastFrame = 0;
				blastImage = null;
				return;
			}
			loadAnimation();
			blastFrame++;

		}

	}

	/**
	 * Fills the whole screen, hiding the game, and shows the earned score below the fixed total.
	 */
	public void score(Graphics g) {

		g.setColor(0x6600cc);
		g.fillRect(0, 0,screenWidth,screenHeight);
		g.setColor(0xffffff);
		// 250 is 25 words at 10 points each.
		g
				.drawString("Total Score is: 250", screenWidth / 2,
						screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
		
		g.drawString("Score is: "+score, screenWidth / 2,
				(screenHeight / 2)+25, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Draws the 26 keys in three rows starting at 3%, 8% and 13% of the width, each row one key
	 * height plus 2 below the last, with keys 2 pixels apart. On a 240-wide screen keys are 21
	 * wide, so the top row runs from x 7 to 235. Labels are centred and raised 10 pixels from the
	 * key's middle.
	 */
	private void drawKeyRows(Graphics g) {

		keyX = screenWidth * 3 / 100;
		keyY = screenHeight - (screenHeight * 27 / 100) - bottomAddHeight;

		for (int i = 0; i < 10; i++) {

			g.drawImage(keyImage, keyX, keyY,Graphics.TOP | Graphics.LEFT);
			g.setColor(0xffffff);
			g.drawString(letters[i], keyX + keyImage.getWidth() / 2, keyY+ keyImage.getHeight() / 2 - 10,Graphics.HCENTER | Graphics.TOP);

			keyX += keyImage.getWidth() + 2;
		}

		keyX = screenWidth * 8 / 100;
		keyY = keyY + keyImage.getHeight() + 2;

		for (int i = 10; i <= 18; i++) {

			g.drawImage(keyImage, keyX, keyY,Graphics.TOP | Graphics.LEFT);
			g.drawString(letters[i], keyX + keyImage.getWidth() / 2, keyY+ keyImage.getHeight() / 2 - 10,Graphics.HCENTER | Graphics.TOP);

			keyX += keyImage.getWidth() + 2;
		}

		keyX = screenWidth * 13 / 100;
		keyY = keyY + keyImage.getHeight() + 2;

		for (int i = 19; i <= 25; i++) {
			g.drawImage(keyImage, keyX, keyY,Graphics.TOP | Graphics.LEFT);
			g.drawString(letters[i], keyX + keyImage.getWidth() / 2, keyY+ keyImage.getHeight() / 2 - 10,Graphics.HCENTER | Graphics.TOP);

			keyX += keyImage.getWidth() + 2;
		}

	}

	public void select(Graphics g) {

		// The label is placed using keyImage's size, which matches selectImage because both are
		// scaled to the same target.
		g.drawImage(selectImage, selectX, selectY,Graphics.TOP | Graphics.LEFT);
		g.setColor(0x000000);
		g.drawString(letters[selectIndex], selectX + keyImage.getWidth() / 2, selectY+ keyImage.getHeight() / 2 - 10,Graphics.HCENTER | Graphics.TOP);

	}

	/**
	 * blastFrame must be 0 to 2 here, which paint ensures by stopping at 3; if the image cannot be
	 * read, the previous frame stays in blastImage.
	 */
	public void loadAnimation() {

		try {
			System.out.println("loadAnimation  "+blastPaths[blastFrame]);
			blastImage = Image.createImage(blastPaths[blastFrame]);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Draws the bottom ad centred, with its top at screenHeight minus its height; the bottomY
	 * argument is only stored.
	 */
	public void drawBottom(Graphics g, int bottomY) {
		this.bottomY=bottomY;
		if (MainGameCanvas.bottomAdd != null) {

            g.drawImage(bottomAdd, screenWidth /
                    2, screenHeight-bottomAddHeight, Graphics.HCENTER
                    | Graphics.TOP);
        }
	}

	// Nearest-neighbour resize; returns the source image unchanged if scaling fails.
	public static Image scale(Image source, int targetWidth, int targetHeight) {
		Image target = null;
		try {

			int sourceWidth = source.getWidth();
			int sourceHeight = source.getHeight();

			int[] buffer = new int[sourceWidth * sourceHeight];
			source.getRGB(buffer, 0, sourceWidth, 0, 0, sourceWidth,
					sourceHeight);

			int[] buffer2 = new int[targetWidth * targetHeight];

			int x2, y2;
			for (int i = 0; i < targetHeight; i++) {
				int i2 = i * targetWidth;
				// Offset of the source row: i*sourceHeight/targetHeight is integer-divided before
				// multiplying by sourceWidth. Halving a 100x80 image to 50x40, target row 3 reads
				// source row 6 at offset 600, and x2 is 2j.
				y2 = i * sourceHeight / targetHeight * sourceWidth;
				for (int j = 0; j < targetWidth; j++) {
					x2 = j * sourceWidth / targetWidth;
					buffer2[i2 + j] = buffer[y2 + x2];
				}
			}
			// Alpha is kept, so transparent pixels stay transparent.
			target = Image.createRGBImage(buffer2, targetWidth, targetHeight,
					true);
		} catch (Exception e) {
			// Errors are caught too, so running out of memory for the pixel buffers also falls
			// back to the unscaled image.
			return source;
		} catch (Error e) {
			return source;
		}
		return target;
	}

	
	/**
	 * Hit tests run in order: top ad, Back, which returns at once, bottom ad, then each keyboard
	 * row. A row tap appends at most one letter because the key spans, each width plus 2 wide with
	 * open bounds, never overlap. It then checks typed against the word. The row positions repeat
	 * drawKeyRows and must change with it.
	 */
	protected void pointerPressed(int x, int y) {
		// Taps above topAddHeight and between x 20 and the ad's width open the top ad's link.
		if(MainGameCanvas.topAdd != null && y >0 && y <topAddHeight &&  x > 20 && x < MainGameCanvas.topAdd.getWidth())
        {
			ApplicationMidlet.midlet.iOpenUrl(MainGameCanvas.topAddURL);
			System.out.println("you touched top ad");
 
		}
		// Back leaves the game; progress is reset only if the score screen was reached, so leaving
		// mid-game keeps the current word and score.
		if ( x > screenWidth - backImage.getWidth() && y > screenHeight - backImage.getHeight()) {
			
				System.out.println(" Touch On Back Button ");	
				running=false;
				ApplicationMidlet.midlet.callMainCanvas();
	
				if (scoreShown) {
					wordIndex = 0;
					score = 0;
				}
				scoreShown = false;
				return;
		}
		
		if(MainGameCanvas.bottomAdd != null && y > screenHeight - bottomAddHeight && y < screenHeight && x > 20 && x < MainGameCanvas.bottomAdd.getWidth())
        {
			ApplicationMidlet.midlet.iOpenUrl(MainGameCanvas.bottomAddURL);
			System.out.println("you touched bottom ad");
 
		}		
		// First keyboard row
		keyX = screenWidth * 3 / 100;
		keyY = screenHeight - (screenHeight * 27 / 100) - bottomAddHeight;

		if (y > keyY && y < keyY + keyImage.getHeight()) {

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("q");
				typed.append("q");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("w");
				typed.append("w");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("e");
				typed.append("e");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("r");
				typed.append("r");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("t");
				typed.append("t");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("y");
				typed.append("y");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("u");
				typed.append("u");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("i");
				typed.append("i");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("o");
				typed.append("o");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("p");
				typed.append("p");
			}

			compare(typed.toString());
		}

		// Second keyboard row
		keyX = screenWidth * 8 / 100;
		keyY = screenHeight - (screenHeight * 27 / 100) + keyImage.getHeight()+ 2 - bottomAddHeight;
		if (y > keyY && y < keyY + keyImage.getHeight()) {

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("a");
				typed.append("a");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("s");
				typed.append("s");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("d");
				typed.append("d");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("f");
				typed.append("f");
			}
			keyX += keyImage.getWidth() + 2;

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("g");
				typed.append("g");
			}
			keyX += keyImage.getWidth() + 2;

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("h");
				typed.append("h");
			}
			keyX += keyImage.getWidth() + 2;

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("j");
				typed.append("j");
			}
			keyX += keyImage.getWidth() + 2;

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("k");
				typed.append("k");
			}
			keyX += keyImage.getWidth() + 2;

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("l");
				typed.append("l");
			}

			compare(typed.toString());
		}
		// Third keyboard row
		keyX = screenWidth * 13 / 100;
		keyY = screenHeight - (screenHeight * 27 / 100)+ keyImage.getHeight() + 2 + keyImage.getHeight() + 2 - bottomAddHeight;
		if (y > keyY && y < keyY + keyImage.getHeight() + 2) {

			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("z");
				typed.append("z");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("x");
				typed.append("x");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("c");
				typed.append("c");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("v");
				typed.append("v");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("b");
				typed.append("b");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("n");
				typed.append("n");
			}
			keyX += keyImage.getWidth() + 2;
			if (x > keyX && x < keyX + keyImage.getWidth() + 2) {
				System.out.println("m");
				typed.append("m");
			}

			compare(typed.toString());
		}

	}

	/**
	 * Key codes move the selector: -4 one key right and -3 one key left within its row, -1 up a
	 * row and -2 down, -5 types the selected letter, and -7 leaves like Back. Row moves jump to a
	 * fixed key and update selectIndex, selectX and selectY together.
	 */
	protected void keyPressed(int keyCode) {

		if (keyCode == -4) {

			// Moving right stops at each row's last key: 9, 18 and 25.
			if (selectIndex >= 0 && selectIndex < 9
					|| selectIndex >= 10 && selectIndex < 18
					|| selectIndex >= 19 && selectIndex < 25) {
				selectIndex++;
				selectX += keyImage.getWidth() + 2;
				System.out.println(letters[selectIndex]);
			}

		}

		else if (keyCode == -3) {

			// Moving left stops at each row's first key: 0, 10 and 19.
			if (selectIndex > 0 && selectIndex < 10
					|| selectIndex > 10 && selectIndex < 19 || selectIndex > 19
					&& selectIndex < 26) {
				selectIndex--;
				selectX -= keyImage.getWidth() + 2;
				System.out.println(letters[selectIndex]);
			}
		}

		else if (keyCode == -1) {

			// Up from row 1 goes to e (2) or i (7); up from row 2 goes to d (12) or j (16); the
			// top row has no up move.
			if (selectIndex >= 10 && selectIndex <= 14) {
				selectY = screenHeight - (screenHeight * 27 / 100)- bottomAddHeight;
				selectX = screenWidth * 3 / 100 + (keyImage.getWidth() + 2) * 2;
				selectIndex = 2;

			} else if (selectIndex > 14 && selectIndex <= 18) {
				selectY = screenHeight - (screenHeight * 27 / 100)- bottomAddHeight;
				selectX = screenWidth * 3 / 100 + (keyImage.getWidth() + 2) * 7;
				selectIndex = 7;

			} else if (selectIndex > 18 && selectIndex < 22) {
				selectY = screenHeight - (screenHeight * 27 / 100)+ keyImage.getHeight() + 2 - bottomAddHeight;
				selectX = screenWidth * 8/ 100 + (keyImage.getWidth() + 2) * 2;
				selectIndex = 12;
			}
			
			else if(selectIndex >= 22 && selectIndex <= 25) {
				
				selectY = screenHeight - (screenHeight * 27 / 100) + keyImage.getHeight() + 2 - bottomAddHeight;
				selectX = screenWidth * 8 / 100 + (keyImage.getWidth() + 2) * 6;
				selectIndex = 16;
				
			}

		}

		else if (keyCode == -2) {

			// Down from the top row goes to d (12) or j (16); down from row 1 goes to c (21) or b
			// (23); the bottom row has no down move.
			if (selectIndex >= 0 && selectIndex < 5) {
				selectY = screenHeight - (screenHeight * 27 / 100)+ keyImage.getHeight() + 2 - bottomAddHeight;
				selectX = screenWidth * 8 / 100 + (keyImage.getWidth() + 2) * 2;
				selectIndex = 12;

			} else if (selectIndex >= 5 && selectIndex <= 9) {
				selectY = screenHeight - (screenHeight * 27 / 100)+ keyImage.getHeight() + 2 - bottomAddHeight;
				selectX = screenWidth * 8 / 100 + (keyImage.getWidth() + 2) * 6;
				selectIndex = 16;

			} else if (selectIndex >= 10 && selectIndex < 14) {
				selectY = screenHeight - (screenHeight * 27 / 100)+ keyImage.getHeight() + 2 + keyImage.getHeight() + 2 - bottomAddHeight;
				selectX = screenWidth * 13 / 100 + (keyImage.getWidth() + 2) * 2;
				selectIndex = 21;
			} else if (selectIndex >= 14 && selectIndex <= 18) {
				selectY = screenHeight - (screenHeight * 27 / 100)+ keyImage.getHeight() + 2 + keyImage.getHeight() + 2 - bottomAddHeight;
				selectX = screenWidth * 13 / 100 + (keyImage.getWidth() + 2) * 4;
				selectIndex = 23;

			}

		}

		// Same exit as the touch Back button.
		if (keyCode == -7) {
			running=false; 
			ApplicationMidlet.midlet.callMainCanvas();

			if (scoreShown) {
				wordIndex = 0;
				score = 0;
			}
			scoreShown = false;
		}

		// Confirms the selected key exactly as a tap on it would.
		if (keyCode == -5) {
			typed.append(letters[selectIndex]);
			compare(typed.toString());
		}
	}

	/**
	 * Checks typed input against the current word. A prefix match keeps the input. A full match
	 * adds 10, moves to the next word, restarts it below the top ad and starts the blast. A
	 * mismatch discards all typed letters, so one wrong key restarts the word. For "box", typing b
	 * then o makes matchCount 2, and x then raises the score by 10, sets wordIndex to 3 and
	 * empties typed. The method is synchronized with fallingWords, so the timer thread cannot move
	 * or replace the word midway.
	 */
	public synchronized void compare(String str1) {

		{
			System.out.println("str1 " + str1 + "words[number] "
					+ words[wordIndex]);
			
			boolean isRight = words[wordIndex].startsWith(str1);
			
			System.out.println("isRight "+isRight);
			
			if (isRight) {

				// The black letters are exactly the typed prefix, also after a tap on no key.
				matchCount = str1.length();
				if (str1.equalsIgnoreCase(words[wordIndex])) {
					// wordIndex never passes 24 here, which keeps the score screen showing after
					// the last word, and the last word, under the score screen, scores nothing.
					if(wordIndex <24)
					{
					score += 10;
					wordIndex++;
					textX = 50;
					}

					blastFrame = 0;
					// The blast is drawn where the word was, while the next word starts at the
					// top.
					savedWordY = wordY;
					wordY = topAddHeight;
					animating = true;
					matchCount = 0;
					typed.delete(0, typed.length());
					
					
				}
			} else {
				if(wordIndex <24)
				matchCount = 0;
				typed.delete(0, typed.length());
			}
		}

	}

	/**
	 * Called by TimerWords every 10 ms; it acts on every tenth call. The word falls 10 pixels per
	 * step on touch devices and 1 pixel otherwise, until its y passes the keyboard top less 20
	 * pixels. Then it is missed, costing 10 points, so the score can go below zero, and the next
	 * word starts. With a 320-high screen, a 96-pixel keyboard and a 32-pixel bottom ad, the limit
	 * is y 172.
	 */
	public synchronized void fallingWords() {

	    tickCount++;
		if (!animating && tickCount>=10) {
			tickCount =0;
			if (wordY <= screenHeight - (keyboardBackground.getHeight() + bottomAddHeight+20)) 
			{
	
				if (MainCanvas.isTouchEnable) {
					// At index 24 the word stops moving, which keeps the score screen in place.
					if(wordIndex <24)
					wordY += 10;
				}
				else
				{
					if(wordIndex <24)
					wordY = wordY + 1;
				}
			} 
			else {
				// The word reached the keyboard: move on to the next one with a penalty
				if (topAdd != null)
				topAddHeight = topAdd.getHeight();
				wordY = topAddHeight;
				wordIndex++;
				score -= 10;
				// The next word starts with nothing typed.
				matchCount = 0;
				typed.delete(0, typed.length());
			}
		}
		     repaint();
	}

	/**
	 * Package-level entry point to the private ad loading.
	 */
	static void loadBannerAds(MainGameCanvas canvas) {
		canvas.loadBannerAds();
	}

}
