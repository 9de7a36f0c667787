package com.zalravik.MonkeyMoney;

import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPoint;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TSound;
import com.zalravik.iEngine.TVec2;

public class SlotsGame
{

	// UI Elements
	CSECounter                  WinningsCounter = null;
	boolean                     ShowTutorial = false;
	CSEDialog					ButterflyDialog = null;

	// Pre-loaded text
	CSEFont                     VerdanaBig;

	// Sound handles
	TSound						ChatterID = null;
	TSound						RocksID = null;

	// UI Elements
	CSESlicedDialog             JackpotDialog = null;
	CSECounter                  WonAmount = null;

	// Game values
	SECore.FloatPtr             Winnings = new SECore.FloatPtr(0.0f);
	float						JungleJackpot = 10000.0f;


	// Jackpot based variables
	CSELabel 					JackpotTimerLabel;
	CSELabel 					AmountLabel;
	int 						TimeLeft;
	float						BonusTime;				// remaining time of the slowed boulders bonus
	CSEImage 					JackpotMonkey;			// monkey reference
	TVec2 						MonkeyPosition;			// current position of the monkey
	CSEImage 					Boulders[][];			// All boulders on screen
	float 						BoulderPositions[][];	// Positions of all the boulders on screen
	byte						currentBoulder;			// index of the next boulder to land
	CSEImage 					JackpotFrame = null;	// wooden frame rendered above the jackpot
	CSEImage 					JackpotBack = null;		// wooden background rendered behind the jackpot

	CSEImage 					Crates[][];				// All crates on screen
	CSEDialog					JackpotHelp = null;		// Handle to the jackpot instructions
	float						BoulderSpeedMultiplier;	// Changes the speed of the boulders
	float						JackpotMultiplier;		// Changes the value of the jackpot
	/**
	 * A value of 0 means unopened; otherwise it is milliseconds since the bonus was shown.
	 */
	float						CratesTurned[][];

	// Collision rects
	TRect						MonkeyCollision;
	TRect						BoulderCollision;
	TRect						CrateCollision;


	// Jackpot monkey movement
	boolean						moveUp, moveDown, moveRight, moveLeft;

	// Animation controls
	public static class UpdateJackpotTimer extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			m.mUpdateJackpotTimer();
		}
	}

	public static class UpdateBoulders extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			m.mUpdateBoulders();
		}
	}


	void mUpdateBoulders()
	{
		// The collision rects are offsets relative to each image, so they are shifted by the
		// current positions before testing overlap.
		TRect monkeyRect = new TRect(MonkeyCollision);
		monkeyRect.x1 += MonkeyPosition.x;
		monkeyRect.x2 += MonkeyPosition.x;
		monkeyRect.y1 += MonkeyPosition.y;
		monkeyRect.y2 += MonkeyPosition.y;

		// Update boulder positions
		for ( int y=0; y < 3; y++ )
		{
			for ( int x=0; x < 5; x++ )
			{
				// Boulders move 0.75 px per tick times the speed multiplier, and 1.5 times faster
				// once under 15 s remain. For example, a multiplier of 1 with TimeLeft 10000 gives
				// 1.125 px per tick.
				BoulderPositions[y][x] += 0.750f * BoulderSpeedMultiplier * (TimeLeft < 15000 ? 1.5f : 1.0f);
				// Past 835 the boulder wraps to the left edge. The restart point scales by the
				// same factors, so a multiplier of 1 with under 15 s left restarts at -105.
				if ( BoulderPositions[y][x] > 835.0f )
					BoulderPositions[y][x] = -70.0f * BoulderSpeedMultiplier * (TimeLeft < 15000 ? 1.5f : 1.0f);

				Boulders[y][x].SetWindowPos( (int) BoulderPositions[y][x], Boulders[y][x].GetWindowPos().y );

				TRect boulder = new TRect(BoulderCollision);
				boulder.x1 += BoulderPositions[y][x];
				boulder.x2 += BoulderPositions[y][x];
				boulder.y1 += Boulders[y][x].GetWindowPos().y;
				boulder.y2 += Boulders[y][x].GetWindowPos().y;

				boolean collide = boulder.Overlaps(monkeyRect);
				if ( collide )
				{
					ShowJackpotEndDialog("graphics/jackpotlostkilled.png");
				}
			}
		}

		// Go through all crates checking for collisions with the monkey
		for ( int y=0; y < 2; y++ )
		{
			for ( int x=0; x < 4; x++ )
			{
				// Disabled crates and crates still fading (alpha below 1) are ignored.
				if ( !Crates[y][x].IsEnabled() || Crates[y][x].GetAlpha() != 1.0f )
					continue;

				// CratesTurned is 0 until ShowCrateBonus marks the crate with 1. From then on it
				// counts milliseconds, and the crate fades out once 5000 is reached.
				if ( CratesTurned[y][x] != 0.0f )
				{
					CratesTurned[y][x] += SECore.FRAME_DELAY;
					if ( CratesTurned[y][x] >= 5000.0f )
					{
						Crates[y][x].FadeOut();
						continue;
					}
				}

				TRect rect = new TRect(CrateCollision);
				rect.x1 += Crates[y][x].GetWindowPos().x;
				rect.x2 += Crates[y][x].GetWindowPos().x;
				rect.y1 += Crates[y][x].GetWindowPos().y;
				rect.y2 += Crates[y][x].GetWindowPos().y;

				boolean collide = rect.Overlaps(monkeyRect);

				// Only a crate still on frame 0 starts opening. Once its animation has moved on,
				// touching it again does not restart it.
				if ( collide && (Crates[y][x].GetCurrentFrame() == 0.0f) )
				{
					Crates[y][x].SetAnimation(true, false);
					Crates[y][x].SetAnimationSpeed(0.5f);
					Crates[y][x].SetOnAnimationEnd
					(
						new SECore.CSEEvent()
						{
							@Override
							public void Process()
							{
								SlotsGame.this.ShowCrateBonus();
							}
						}
					);
				}
			}
		}
	}

	/**
	 * Show bonus awarded to players
	 */
	void ShowCrateBonus()
	{
		for ( int y=0; y < 2; y++ )
		{
			for ( int x=0; x < 4; x++ )
			{
				// Every crate is scanned rather than just the one that finished. A crate qualifies
				// once it has left frame 0 and is not yet marked, and the mark set below keeps it
				// from paying twice.
				if ( !Crates[y][x].IsEnabled() ||  (CratesTurned[y][x] != 0.0f) || (Crates[y][x].GetCurrentFrame() == 0.0f) )
					continue;

				SESound.PlaySoundFX("sounds/jchime.ogg");

				CratesTurned[y][x] = 1.0f;

				CSEImage bonus = new CSEImage( CSETexture.Get( "graphics/jackpotbonuses.png" ), 63, 0, false );
				bonus.SetScaling( new TRect(19, 6, 12, 9), new TRect(-37, -15, 125, 90), 30.0f );
				Crates[y][x].AdoptChild(bonus);
				bonus.SetRotation(0.0f, 720.0f, 24.0f);

				// The cast truncates, and the chosen frame doubles as the award index handled in
				// cases 0 to 3.
				int randomAward = (int) SECore.RANDOM(4.0f);
				bonus.SetCurrentFrame(randomAward);

				switch ( randomAward )
				{
					case 0:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardBouldersSlow();
								}
							}
						);
						break;

					case 1:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardExtraTime();
								}
							}
						);
						break;

					case 2:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardJackpotDoubled();
								}
							}
						);
						break;

					case 3:
						bonus.SetOnTransformationEnd
						(
							new SECore.CSEEvent()
							{
								@Override
								public void Process()
								{
									AwardJackpotTripled();
								}
							}
						);
						break;
				}
			}
		}
	}
	
	/**
	 * Indicates the feature help has been viewed
	 */
	void RemoveJackpotHelp()
	{
		JackpotHelp.PopOut();
		JackpotHelp.FadeBackground(0.5f, 1.0f);
		JackpotHelp.SetOnTransitionEnd
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					SlotsGame.this.StartGameplay();
				}
			}
		);
	}

	/**
	 * Lets the jackpot won dialog expire
	 */
	void PrepareRemoveJackpotFeature()
	{
		// ShowJackpotWon set the interval to 0. After this call the dialog expires 2000 ms later
		// and its expire handler runs RemoveJackpotFeature.
		JackpotHelp.SetAutoExpireInterval(2000);
	}

	/**
	 * Shows the glowing red
	 */
	void GenerateGlow()
	{
		CSEFireworks glow = new CSEFireworks();
		CSEEmitter amber = glow.GenerateFire( new TVec2(), new TVec2(124.0f, 340.0f), new TVec2(368.0f, 340.0f), 128.0f, CSETexture.Get( "graphics/sandstorm.png" ) );
		amber.SetParticleLifetime( 500.0f );
		amber.SetMaxParticles( 50 );
		amber.SetBurstCount( 20 );
		amber.SetParticleColor(1.0f, 0.35f, 0.21f, 0.18f);
		amber.SetParticleColorVariation(0.0f, 0.0f, 0.0f, 0.0f);
		amber.SetParticleSizeIncrease(1.5f);
		amber.SetPower(2.0f);
		amber.SetSingleShot(true);

		// Generate the winning amount counter
		WonAmount = new CSECounter(true);
		WonAmount.SetFont(VerdanaBig);
		WonAmount.SetFontSize(40);
		WonAmount.SetAlignment(CSEFont.TextAlignment.kHAlignCenter.getValue() | CSEFont.TextAlignment.kVAlignCenter.getValue());
		WonAmount.SetBounds(119, 269, 260, 86);
		// The target is read before JungleJackpot is reset below, so the counter shows the amount
		// actually won.
		WonAmount.SetTargetValue(JungleJackpot * JackpotMultiplier, 9.0f);
		WonAmount.SetOnTargetReached
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					PrepareRemoveJackpotFeature();
				}
			}
		);

		JackpotHelp.AdoptChild(WonAmount);

		// Add glow
		JackpotHelp.AdoptChild(glow);

		// The payout must happen before the reset to 10000, or the multiplied jackpot would be
		// lost.
		Winnings.value += (JungleJackpot * JackpotMultiplier);
		WinningsCounter.SetCurrentValue(Winnings.value);

		JungleJackpot = 10000.0f;

		// Clear the transition event
		JackpotHelp.SetOnTransitionEnd(null);
	}

	/**
	 *  Shows a dialog to congratulate for winning jungle jackpot
	 */
	void ShowJackpotWon()
	{
		JackpotHelp = new CSEDialog(true);
		// The dialog starts fully above the screen at -450 and slides down to 75.
		JackpotHelp.SetBounds(150, -450, 500, 450);
		JackpotHelp.SetMovingDirection( CSEDialog.DialogDirection.Dialog_TopToBottom );
		JackpotHelp.SetTargetCoordinate( 75.0f );
		CSEImage back = new CSEImage( CSETexture.Get( "graphics/jackpotwon.jpg" ) );
		back.SetBounds( 0, 0, 500, 450 );

		JackpotDialog.SetModal(false);

		SECore.AdoptChild(JackpotHelp);
		JackpotHelp.SetPopupSpeed(24);
		JackpotHelp.AdoptChild(back);
		JackpotHelp.PopIn();
		JackpotHelp.FadeBackground();
		JackpotHelp.SetOnTimerExpire
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					SlotsGame.this.RemoveJackpotFeature();
				}
			}
		);
		JackpotHelp.SetAutoDelete(true);
		JackpotHelp.SetAutoExpireInterval(0);
		JackpotHelp.SetOnTransitionEnd
		(
			new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					SlotsGame.this.GenerateGlow();
				}
			}
		);

		SESound.PlaySoundFX("sounds/mwon.ogg");
	}

	void mUpdateJackpotTimer()
	{
		// The walking animation only plays while at least one direction is held.
		if ( !moveLeft && !moveRight && !moveUp && !moveDown )
		{
			JackpotMonkey.SetAnimation(false, false, false);
		}
		else
		{
			JackpotMonkey.SetAnimation(true, true, false);
		}

		if ( moveLeft )
		{
			// The monkey moves 1 px per tick on each held axis and is clamped to x -6..724 and y
			// 30..485.
			MonkeyPosition.x = Math.max(-6.0f, MonkeyPosition.x - 1.0f);
		}
		if ( moveRight )
		{
			MonkeyPosition.x = Math.min(724, MonkeyPosition.x + 1.0f);
		}
		if ( moveUp )
		{
			MonkeyPosition.y = Math.max(30, MonkeyPosition.y - 1.0f);
		}
		if ( moveDown )
		{
			MonkeyPosition.y = Math.min(485, MonkeyPosition.y + 1.0f);
		}

		JackpotMonkey.SetWindowPos((int) MonkeyPosition.x, (int) MonkeyPosition.y);
		// The depth is chosen by vertical band so the monkey draws in front of or behind the right
		// row of crates and boulders.
		if ( MonkeyPosition.y > 395.0f )
			JackpotMonkey.SetWindowDepth(Boulders[2][4]);
		else
		if ( MonkeyPosition.y > 240.0f )
			JackpotMonkey.SetWindowDepth(Crates[1][3]);
		else
		if ( MonkeyPosition.y > 100.0f )
			JackpotMonkey.SetWindowDepth(Crates[0][3]);
		else
			JackpotMonkey.SetWindowDepth(AmountLabel);
		
		// When the slowed-boulders bonus runs out, normal boulder speed is restored.
		if ( BonusTime > 0.0f )
		{
			BonusTime -= SECore.FRAME_DELAY;
			if ( BonusTime <= 0.0f )
			{
				BoulderSpeedMultiplier = 1.0f;
			}
		}

		// Reaching the bottom clamp wins. The exact comparison holds because Math.min returns
		// exactly 485 there.
		if ( MonkeyPosition.y == 485.0f )
		{
			JackpotMonkey.SetGraphic(CSETexture.Get( "graphics/winshadow.png" ), 45, 45);
			JackpotMonkey.SetAnimation(true, false, true);
			JackpotMonkey.SetOnAnimationEnd
			(
				new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.ShowJackpotWon();
					}
				}
			);
			JackpotMonkey.SetAnimationSpeed(0.125f);

			// Both frame events are stopped so the timer, boulders and collisions freeze while the
			// win animation plays.
			SECore.UnregisterGlobalEvent( new SECore.FncPointer<UpdateJackpotTimer>() {}.GetInstance() );
			SECore.UnregisterGlobalEvent( new SECore.FncPointer<UpdateBoulders>() {}.GetInstance() );
		}

		else
		{
			// TimeLeft is in milliseconds and is clamped at 0 when time runs out.
			TimeLeft -= SECore.FRAME_DELAY;
			if ( TimeLeft <= 0 )
			{
				TimeLeft = 0;
				ShowJackpotEndDialog("graphics/jackpotlosttime.png");
			}

			AmountLabel.SetCaption( JungleJackpot * JackpotMultiplier );
			// Integer division shows whole seconds, so 14999 displays as "14 seconds".
			JackpotTimerLabel.SetCaption(""+ TimeLeft / 1000 + " seconds");
		}
	}

	/**
	 * Moves the monkey up
	 */
	void MoveMonkeyUp(TPoint touchPoint, boolean moving)
	{
		// Touch handlers allow only one direction at a time. The key handlers below set a single
		// flag, so diagonal movement is possible with keys.
		moveUp = true;
		moveDown = false;
		moveLeft = false;
		moveRight = false;
	}

	/**
	 * Moves the monkey down
	 */
	void MoveMonkeyDown(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
		moveDown = true;
		moveLeft = false;
		moveRight = false;
	}

	/**
	 * Moves the monkey left
	 */
	void MoveMonkeyLeft(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
		moveDown = false;
		moveLeft = true;
		moveRight = false;
	}

	/**
	 * Moves the monkey right
	 */
	void MoveMonkeyRight(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
		moveDown = false;
		moveLeft = false;
		moveRight = true;
	}

	/**
	 * Stops monkey from moving up
	 */
	void StopMonkeyUp(TPoint touchPoint, boolean moving)
	{
		moveUp = false;
	}

	/**
	 * Stops monkey from moving down
	 */
	void StopMonkeyDown(TPoint touchPoint, boolean moving)
	{
		moveDown = false;
	}

	/**
	 * Stops monkey from moving left
	 */
	void StopMonkeyLeft(TPoint touchPoint, boolean moving)
	{
		moveLeft = false;
	}

	/**
	 * Stops monkey from moving right
	 */
	void StopMonkeyRight(TPoint touchPoint, boolean moving)
	{
		moveRight = false;
	}

	/**
	 * Moves the monkey up
	 */
	void UpKeyDown()
	{
		moveUp = true;
	}
	/**
	 * Stops monkey from moving up
	 */
	void UpKeyRelease()
	{
		moveUp = false;
	}

	/**
	 * Moves the monkey down
	 */
	void DownKeyDown()
	{
		moveDown = true;
	}
	/**
	 * Stops monkey from moving down
	 */
	void DownKeyRelease()
	{
		moveDown = false;
	}

	/**
	 * Moves the monkey left
	 */
	void LeftKeyDown()
	{
		moveLeft = true;
	}
	/**
	 * Stops monkey from moving left
	 */
	void LeftKeyRelease()
	{
		moveLeft = false;
	}

	/**
	 * Moves the monkey right
	 */
	void RightKeyDown()
	{
		moveRight = true;
	}
	/**
	 * Stops monkey from moving right
	 */
	void RightKeyRelease()
	{
		moveRight = false;
	}

	/**
	 * Plays the landing dust of a boulder and, once all boulders have landed,
	 * shows the jackpot instructions
	 */
	void OnBoulderLand()
	{
		SESound.PlaySoundFX("sounds/jackpot-boulder-lands.ogg");

		// The landing counter maps row-major onto the 3x5 grid, so boulder 7 is y=1, x=2.
		int y = currentBoulder / 5;
		int x = currentBoulder % 5;

		CSEFireworks dust = new CSEFireworks();
		TPoint pos = Boulders[y][x].GetWindowPos();
		JackpotDialog.AdoptChild(dust);
		CSEEmitter emitter = dust.GenerateExplosion( new TVec2(pos.x + 35, pos.y + 35), 50.0f, CSETexture.Get( "graphics/sandstorm.png" ) );
		emitter.SetParticleSpin(0.5f);
		emitter.SetParticleColor(1.0f, 0.35f, 0.21f, 0.18f);
		emitter.SetParticleColorVariation(0.0f, 0.0f, 0.0f, 0.0f);
		emitter.SetPower(1.0f);
		emitter.SetParticleLifetime(1000.0f);
		emitter.SetParticleSizeIncrease(2.5f);
		emitter.SetMaxParticles(10);
		emitter.SetBurstCount(10);
		emitter.SetSingleShot(true);
		emitter.SetLifetime(50000.0f);
		dust.SetWindowDepth(JackpotBack);

		currentBoulder++;

		// All boulders have landed
		if ( currentBoulder == 15 && !ShowTutorial )
		{
			if ( ButterflyDialog != null )
				ButterflyDialog.SetOpaque(false);
			SECore.DestroyGameWindow(ButterflyDialog);
			ButterflyDialog = null;

			for ( y=0; y < 2; y++ )
			{
				for ( x=3; x >= 0; x-- )
				{
					// Each crate row is placed at the depth of the last boulder in the same row.
					Crates[y][x].SetWindowDepth(Boulders[y][4]);
				}
			}

			// These calls restore the monkey and frame above everything after the depth changes.
			JackpotMonkey.BringToFront();
			JackpotFrame.BringToFront();

			// Show the jackpot instructions
			JackpotHelp = new CSEDialog(true);
			JackpotHelp.SetMovingDirection( CSEDialog.DialogDirection.Dialog_TopToBottom );
			JackpotHelp.SetBounds(175, -500, 450, 500);
			JackpotHelp.SetTargetCoordinate( 50.0f );
			JackpotDialog.AdoptChild(JackpotHelp);

			CSEImage helpBack = new CSEImage( CSETexture.Get( "graphics/jackpothelp.jpg" ) );
			// This hotspot, in help image coordinates, dismisses the help. Gameplay starts once
			// the pop-out transition ends.
			helpBack.AddHotspot
			(
				new TRect(115, 391, 327, 458),
				new SECore.CSEEvent()
				{
					@Override
					public void Process()
					{
						SlotsGame.this.RemoveJackpotHelp();
					}
				}
			);
			helpBack.SetBounds( 0, 0, 450, 500 );

			JackpotHelp.SetPopupSpeed(24);
			JackpotHelp.AdoptChild(helpBack);
			JackpotHelp.PopIn();
			JackpotHelp.FadeBackground();
			return;
		}
	}
	
	/**
	 * Plays sound of boulder flying
	 */
	void mPlayBoulderFlySound()
	{
		SESound.PlaySoundFX("sounds/jackpot-boulder-flying.ogg");
	}

	void StartGameplay()
	{
		// Start boulder animations
		for ( int y=0; y < 3; y++ )
		{
			for ( int x=0; x < 5; x++ )
			{
				Boulders[y][x].SetAnimation(true, true, false);
			}
		}

		// The round gets 35 s, so the boulder speed-up begins after 20 s.
		TimeLeft = 35000;
		BoulderSpeedMultiplier = 1.0f;
		JackpotMultiplier = 1.0f;

		// Both updates repeat every FRAME_DELAY until unregistered on a win.
		SECore.RegisterGlobalEvent(new SECore.FncPointer<UpdateJackpotTimer>() {}.GetInstance(), SECore.FRAME_DELAY, true);
		SECore.RegisterGlobalEvent( new SECore.FncPointer<UpdateBoulders>() {}.GetInstance(), SECore.FRAME_DELAY, true );

		SECore.ResetActivityTimer();

		ChatterID = SESound.PlaySoundFX("sounds/chatter.ogg", true, null);
		RocksID = SESound.PlayMusic("sounds/rock.ogg");
	}
}
