package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TSound;
import com.zalravik.iEngine.TVec2;

public class SlotsGame {
	CSEFont VerdanaMed;
	TSound ChatterID = null;
	boolean ShowTutorial = false;

	CSEDialog ButterflyDialog = null;
	CSETileDialog CoconutDialog = null;
	CSESlicedDialog JackpotDialog = null;
	CSECounter WonAmount = null;

	// Jungle jackpot feature controls
	boolean ActivateFeature = false;
	boolean FeatureActive = false;
	boolean CoconutGames = false;
	float RemainingSpins = 0.0f;
	int TargetSpins = -1;
	float JungleJackpot = 10000.0f;
	CSELabel JackpotTimerLabel;
	CSELabel AmountLabel;
	CSEImage JackpotMonkey;
	TVec2 MonkeyPosition;
	CSEImage Boulders[][];
	float BoulderPositions[][];
	CSEImage JackpotFrame;
	CSEImage JackpotBack;
	CSEImage Crates[][];
	float CratesTurned[][];
	boolean moveUp, moveDown, moveRight, moveLeft;
	byte currentBoulder;

	// Coconut feature
	CSEImage Monkey1, Monkey2, Monkey3, MonkeyArrow;
	CSEImage Coconuts[][];
	boolean CoconutsFalling[][];
	byte CoconutsFell[];
	int LastFallenCoconut[];
	CSEDialog CFWin;
	float MonkeyHeight[];
	byte SelectedMonkey;

	
	public static class ActivateJackpotFeature extends SECore.CSEEvent {
		public void Process() {
			SlotsGame.m.mActivateJackpotFeature();
		}
	}

	
	public static class ActivateTheGameTimer extends SECore.CSEEvent {
		public void Process() {
			SlotsGame.m.mActivateTheGameTimer();
		}
	}

	
	public static class PlayBoulderFlySound extends SECore.CSEEvent {
		public void Process() {
			SlotsGame.m.mPlayBoulderFlySound();
		}
	}

	
	public static class UpdateMonkeys extends SECore.CSEEvent {
		public void Process() {
			SlotsGame.m.mUpdateMonkeys();
		}
	}

	
	void mActivateJackpotFeature() {
		// ButterflyDialog must exist here. It gives up modality before the jackpot dialog takes
		// it.
		ButterflyDialog.SetModal(false);
		JackpotDialog = new CSESlicedDialog();
		JackpotDialog.SetBecomeOpaque(true);
		SECore.AdoptChild(JackpotDialog);
		JackpotDialog.SetModal(true);
		JackpotDialog.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);

		// Add a background image to the dialog now
		WonAmount = null;
		CSETexture jpb = CSETexture.Get("graphics/jackpotbg.jpg");
		JackpotBack = new CSEImage(jpb);
		JackpotBack.SetBounds(0, 0, 800, 600);

		AmountLabel = new CSELabel();
		AmountLabel.SetCaptionAutoFormat();
		AmountLabel.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue()|
				CSEFont.TextAlignment.kVAlignCenter.getValue());
		AmountLabel.SetBounds(585, 40, 138, 46);
		AmountLabel.SetCaption(JungleJackpot);
		AmountLabel.SetFont(VerdanaMed, 24);
		JackpotTimerLabel = new CSELabel("35 seconds");
		JackpotTimerLabel.SetFont(VerdanaMed, 28);
		JackpotTimerLabel.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() |
				CSEFont.TextAlignment.kVAlignCenter.getValue());
		JackpotTimerLabel.SetBounds(30, 549, 157, 26);

		CSETexture mtx = CSETexture.Get("graphics/walkingshadow.png");
		JackpotMonkey = new CSEImage (mtx, 45, 45);
		JackpotMonkey.SetBounds(355, 30, 90, 90);
		JackpotMonkey.SetAnimationSpeed(0.55f);
		// Kept equal to the monkey's starting bounds, 355,30.
		MonkeyPosition = new TVec2(355.0f, 30.0f);
		// The jackpot frame ~ menuframe.png
		CSETexture jff = CSETexture.Get("graphics/menuframe.png");
		JackpotFrame = new CSEImage(jff, 0, 0, false);
		JackpotFrame.SetBounds(0, 0, 800, 600);

		JackpotDialog.AdoptChild(JackpotBack);
		JackpotDialog.AdoptChild(AmountLabel);
		JackpotDialog.AdoptChild(JackpotTimerLabel);

		// Add more jackpot feature stuff
		CSETexture cratestx = CSETexture.Get("graphics/crate.jpg");
		int PosX[] = {75, 275, 475, 675};
		int PosY[] = {185, 333};
		int i, j;
		for (i=0; i<2; i++) {
			for (j=0; j<4; j++) {
				// Crates, CratesTurned, Boulders and BoulderPositions must already be allocated as
				// at least 2x4 and 3x5 arrays.
				Crates[i][j] = new CSEImage(cratestx, 25, 30, false);
				// Randomly position some of the crates off the box to make it seem more organic ^_^
				Crates[i][j].SetWindowPos(((int) SECore.mRANDOM() % 2 != 0)?((int)(PosX[j] - SECore.RANDOM(75.0f))):((int)(PosX[j] + SECore.RANDOM(75.0f))), PosY[i]);
				Crates[i][j].SetWindowSize(50, 60);
				CratesTurned[i][j] = 0;
				JackpotDialog.AdoptChild(Crates[i][j]);
				// About one crate in four starts disabled.
				if ((int) SECore.RANDOM(4.0f) == 0)
					Crates[i][j].Disable();
			}
		}
		JackpotDialog.AdoptChild(JackpotMonkey);
		JackpotDialog.AdoptChild(JackpotFrame);

		// The 'boulders' to dodge
		CSETexture boulder = CSETexture.Get("graphics/boulder.png");
		final int boulderx[] = {45, 205, 365, 525, 685};
		final int bouldery[] = {105, 249, 400};
		final int boulderdim = 70;  // Size of boulders
		final int bouldery_big[] = {-1650, -1000, 1300};
		currentBoulder = 0;
		for (i=0; i<3; i++) {
			for (j=0; j<5; j++) {				
				Boulders[i][j] = new CSEImage(boulder, 35, 35, false);
				int xoffset = (int) SECore.RANDOM(40.0f);
				// Each boulder is shifted by up to 40 pixels, left or right chosen at random.
				int px = boulderx[j] + ((((int) SECore.mRANDOM() % 2) != 0)?(-xoffset):(xoffset));
				TPoint p = new TPoint(px, bouldery[i]);
				// Each boulder shrinks from a rect ten times its final size onto its landing spot.
				// The durations are staggered by index, from 60 for the first boulder to 200 for
				// the fifteenth.
				Boulders[i][j].SetScaling(new TRect((p.x-360)*10, bouldery_big[i], boulderdim*10, boulderdim*10),
						new TRect(p.x, bouldery[i], boulderdim, boulderdim),
						(i*5+j)*10+60);
				// The fly sound for boulder n (0 to 14) is scheduled at (n+1)*250, so 250 up to
				// 3750.
				SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayBoulderFlySound>() {}.GetInstance(), (i*5+j+1)*250, false);
				BoulderPositions[i][j] = (float)p.x;
				Boulders[i][j].SetCurrentFrame(SECore.RANDOM(Boulders[i][j].GetAnimation().GetPatternCount()));
				Boulders[i][j].SetOnTransformationEnd(new SECore.CSEEvent() {
					@Override
					public void Process() {
						OnBoulderLand();
					}
				});
				Boulders[i][j].SetAnimationSpeed(0.1f);
				JackpotDialog.AdoptChild(Boulders[i][j]);
			}
		}

		// Move flags are cleared before the buttons are created, so no direction carries over from
		// an earlier round.
		if (ShowTutorial == false) {
			moveUp = false;
			moveDown = false;
			moveLeft = false;
			moveRight = false;
			CSEButton upbtn = new CSEButton();
			upbtn.SetBounds(641, 411, 70, 70);
			upbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyUp(position, unusedDoubleClick); 
				}
			});
			upbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyUp(position, unusedDoubleClick); 
				}
			});
			CSEButton downbtn = new CSEButton();
			downbtn.SetBounds(641, 508, 70, 70);
			downbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyDown(position, unusedDoubleClick); 
				}
			});
			downbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyDown(position, unusedDoubleClick); 
				}
			});
			CSEButton leftbtn = new CSEButton();
			leftbtn.SetBounds(552, 456, 70, 70);
			leftbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyLeft(position, unusedDoubleClick); 
				}
			});
			leftbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyLeft(position, unusedDoubleClick); 
				}
			});
			CSEButton rightbtn = new CSEButton();
			rightbtn.SetBounds(726, 456, 70, 70);
			rightbtn.SetonMouseDown(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					MoveMonkeyRight(position, unusedDoubleClick); 
				}
			});
			rightbtn.SetonMouseUp(new SECore.CSEMouseEvent() {
				@Override
				public void Process(TPoint position, boolean unusedDoubleClick) {
					StopMonkeyRight(position, unusedDoubleClick); 
				}
			});
			JackpotDialog.AdoptChild(upbtn);
			JackpotDialog.AdoptChild(downbtn);
			JackpotDialog.AdoptChild(leftbtn);
			JackpotDialog.AdoptChild(rightbtn);
		}
		JackpotDialog.PopIn();
	}
	
	
	void HideJackpotAwarded() {
		// The feature dialog opens 300 after the tutorial flag is cleared, so the direction
		// buttons are created.
		ShowTutorial = false;
		SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateJackpotFeature>() {}.GetInstance(), 300, false);
	}

	
	void mActivateJackpotAwarded() {
		CSEDialog dlg = new CSEDialog(true);
		// The dialog starts one screen width to the left and slides in to x 0.
		dlg.SetBounds(-800, 0, 800, 600);
		dlg.SetTargetCoordinate(0.0f);
		dlg.SetMovingDirection(CSEDialog.DialogDirection.Dialog_LeftToRight);
		CSEImage win = new CSEImage(CSETexture.Get("graphics/jackpotstart.jpg"));
		SECore.AdoptChild(dlg);
		dlg.AdoptChild(win);
		win.SetBounds(150, 75, 500, 450);
		dlg.SetPopupSpeed(36);
		dlg.SetModal(true);
		dlg.PopIn();
		// After 2000 the dialog expires and the jackpot feature is scheduled.
		dlg.SetAutoExpireInterval(2000);
		dlg.SetOnTimerExpire(new SECore.CSEEvent() {
			@Override
			public void Process() {
				HideJackpotAwarded();
			}
		});
		dlg.FadeBackground();
		dlg.SetAutoDelete(true);
		SESound.StopAllMusic();
		SESound.PlayMusic("music/menumusic.ogg");
	}

	
	void CloseCoconutFeature() {
		if (FeatureActive == false)
			SESound.StopAllMusic();
		else
			SESound.PlayMusic("music/featuremusic.ogg");
		CoconutDialog.PopOut();
		CoconutDialog.SetOnTransitionEnd(new SECore.FncPointer<ActivateTheGameTimer>() {}.GetInstance());
		// Only the first coconut round outside the feature raises the flags. A round won during
		// the feature only adjusts TargetSpins.
		if (FeatureActive == false) {
			ActivateFeature = true;
			CoconutGames = true;
		}
		// Any chatter sound still playing is stopped when the round closes.
		if (ChatterID != null) {
			ChatterID.Kill();
		}
	}

	
	void HideCoconutWin() {
		CFWin.FadeBackground(0.5f, 1.0f);
		CFWin.PopOut();
		CFWin.SetOnTransitionEnd(new SECore.CSEEvent() {
			public void Process() {
				CloseCoconutFeature();
			}
		});
	}

	
	void SetExpiration() {
		CFWin.SetAutoExpireInterval(2000);
		CFWin.SetOnTimerExpire(new SECore.CSEEvent() {
			public void Process() {
				HideCoconutWin();
			}
		});
	}
	
	
	void mUpdateMonkeys() {
		// The race ends when any monkey's height reaches the 207 floor. Smaller heights are higher
		// on screen, so every tick lets a monkey climb by up to 1 and each coconut hit knocks it
		// down by 20.
		if (MonkeyHeight[0] != 207 && MonkeyHeight[1] != 207 && MonkeyHeight[2] != 207) {
			int i, j;
			// Update all fallen coconuts
			for (i=0; i<3; i++) {
				for (j=0; j<8; j++) {
					if (Coconuts[i][j].IsEnabled()) {
						// A column drops at most 7 coconuts, waits at least 500 ms between drops,
						// and each eligible coconut has a 1 in 400 chance per tick.
						if (CoconutsFell[i] < 7 &&
								TPlatform.GetInstance().Timer() - LastFallenCoconut[i] > 500 && // Frequency
								(int) SECore.RANDOM(400.0f) == 0 &&  // Speed
								CoconutsFalling[i][j] == false)
						{
							SESound.PlaySoundFX("sounds/cocopop.ogg");
							CoconutsFalling[i][j] = true;
							CoconutsFell[i]++;
							LastFallenCoconut[i] = (int) TPlatform.GetInstance().Timer();
						}
						if (CoconutsFalling[i][j] == true) {
							TPoint exPos = new TPoint(Coconuts[i][j].GetWindowPos());
							exPos.y += 5; // All coconuts fall at the same speed
							// Coconuts move 5 pixels per tick and are disabled once they reach y
							// 600.
							if (exPos.y < 600) {
								Coconuts[i][j].SetWindowPos(exPos.x, exPos.y);
								// Only the first four coconuts of a column can hit its monkey
								if ((exPos.y+45) >= MonkeyHeight[i] && j < 4) {
									SESound.PlaySoundFX("sounds/coconuthit.ogg");
									MonkeyHeight[i] += 20;
									Coconuts[i][j].Disable();
								}
							}
							else
								Coconuts[i][j].Disable();
						}
					}
				}
			}
			// Update monkeys and arrows
			MonkeyHeight[0] -= SECore.RANDOM(1.0f);
			MonkeyHeight[1] -= SECore.RANDOM(1.0f);
			MonkeyHeight[2] -= SECore.RANDOM(1.0f);
			MonkeyHeight[0] = Math.max(207, MonkeyHeight[0]);
			MonkeyHeight[1] = Math.max(207, MonkeyHeight[1]);
			MonkeyHeight[2] = Math.max(207, MonkeyHeight[2]);
			Monkey1.SetWindowPos(Monkey1.GetWindowPos().x, (int) MonkeyHeight[0]);
			Monkey2.SetWindowPos(Monkey2.GetWindowPos().x, (int) MonkeyHeight[1]);
			Monkey3.SetWindowPos(Monkey3.GetWindowPos().x, (int) MonkeyHeight[2]);
			// Any other SelectedMonkey value leaves the arrow where it is.
			switch (SelectedMonkey) {
			case 0:
				MonkeyArrow.SetWindowPos(Monkey1.GetWindowPos().x, (int) (MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 1:
				MonkeyArrow.SetWindowPos(Monkey2.GetWindowPos().x, (int) (MonkeyHeight[SelectedMonkey] - 60));
				break;
			case 2:
				MonkeyArrow.SetWindowPos(Monkey3.GetWindowPos().x, (int) (MonkeyHeight[SelectedMonkey] - 60));
				break;
			default:
				break;
			}
		}
		else {
			// Unregistering the per-tick event keeps this result branch from running again.
			SECore.UnregisterGlobalEvent(new SECore.FncPointer<UpdateMonkeys>() {}.GetInstance());
			Monkey1.SetAnimation(false);
			Monkey2.SetAnimation(false);
			Monkey3.SetAnimation(false);
			CFWin = new CSEDialog(true);
			// The win dialog starts above the screen and drops until its top reaches 75.
			CFWin.SetBounds(150, -450, 500, 450);
			CFWin.SetTargetCoordinate(75);
			CFWin.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
			CFWin.SetPopupSpeed(24);
			SECore.AdoptChild(CFWin);
			CFWin.SetModal(true);
			CSEImage Win = new CSEImage();
			Win.SetBounds(0, 0, 500, 450);
			// Who is the winner ?
			if (MonkeyHeight[SelectedMonkey] <= MonkeyHeight[0] &&
					MonkeyHeight[SelectedMonkey] <= MonkeyHeight[1] &&
					MonkeyHeight[SelectedMonkey] <= MonkeyHeight[2])
			{
				// The highest monkey
				int i, NewSpins = 0;
				// Each coconut in the selected column that never started falling is worth 10
				// spins. At most 7 of the 8 can fall, so NewSpins is at least 1 and frame NewSpins
				// - 1 is never negative. For example, 3 fallen leaves 5, giving 50 spins and frame
				// 4.
				for (i=0; i<8; i++) {
					if (CoconutsFalling[SelectedMonkey][i] == false)
						NewSpins++;
				}
				Win.SetGraphic(CSETexture.Get("graphics/coconutspinsdialog.jpg"));
				CSEImage NewSpinsNum = new CSEImage(CSETexture.Get("graphics/coconutspincount.jpg"), 64, 75);
				NewSpinsNum.SetBounds(204, 125, 128, 150);
				NewSpinsNum.SetCurrentFrame(NewSpins - 1);
				Win.AddHotspot(new TRect(0, 0, 500, 450), new SECore.CSEEvent() {
					public void Process() {
						HideCoconutWin();
					}
				});
				CFWin.AdoptChild(Win);
				Win.AdoptChild(NewSpinsNum);
				// During an active feature, the award is added on top of the spins left as a
				// target instead of replacing them.
				if (FeatureActive)
					TargetSpins = (int) (RemainingSpins + NewSpins*10);
				else
					RemainingSpins = NewSpins*10;
			}
			else if (MonkeyHeight[SelectedMonkey] >= MonkeyHeight[0] &&
					MonkeyHeight[SelectedMonkey] >= MonkeyHeight[1] &&
					MonkeyHeight[SelectedMonkey] >= MonkeyHeight[2])
			{
				// The selected monkey is the lowest one
				if (FeatureActive)
					TargetSpins = (int)(RemainingSpins + 5);
				else
					RemainingSpins = 5;
				Win.SetGraphic(CSETexture.Get("graphics/coconutthird.jpg"));
				Win.AddHotspot(new TRect(0, 0, 500, 450), new SECore.CSEEvent() {
					public void Process() {
						HideCoconutWin();
					}
				});
				CFWin.AdoptChild(Win);
			}
			else
			{
				// The selected monkey is in the middle
				if (FeatureActive)
					TargetSpins = (int)(RemainingSpins + 10);
				else
					RemainingSpins = 10;
				Win.SetGraphic(CSETexture.Get("graphics/coconutsecond.jpg"));
				Win.AddHotspot(new TRect(0, 0, 500, 450), new SECore.CSEEvent() {
					public void Process() {
						HideCoconutWin();
					}
				});
				CFWin.AdoptChild(Win);
			}
			CFWin.PopIn();
			CFWin.FadeBackground();
			// The chain runs: slide-in ends, then a 2000 ms expiry is armed, then HideCoconutWin.
			// The hotspot lets a click skip the wait.
			CFWin.SetOnTransitionEnd(new SECore.CSEEvent() {
				public void Process() {
					SetExpiration();
				}
			});
		}
	}
}
