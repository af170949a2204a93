/*
 * Sets up the next round of the two-picture choice on the outer select screen. It draws a left
 * index from 0 to 14 and a right index from 15 to 29, picks the picture set by mode, refreshes the
 * texts and images, hides coverFour and makes both pictures tappable again.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;

import java.util.Random;

final class ResetBoardFour implements Runnable {
    final Nanshennvshenselect$2 owner;

    ResetBoardFour(Nanshennvshenselect$2 listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.outer.leftIndex = (new Random()).nextInt(15);
        this.owner.outer.rightIndex = (new Random()).nextInt(15) + 15;
        // Compares the left index with the right one's position inside its half: left 7 and right
        // 20 give 20 - 15 = 5, and 7 > 5 makes answerType 1.
        if (this.owner.outer.leftIndex > this.owner.outer.rightIndex - 15) {
            this.owner.outer.answerType = 1;
        } else {
            this.owner.outer.answerType = 2;
        }
        if (this.owner.outer.mode == 1) {
            this.owner.outer.currentImages = this.owner.outer.femaleImages;
            this.owner.outer.questionView.setText("谁是你的梦中女神？");
        } else {
            this.owner.outer.currentImages = this.owner.outer.maleImages;
            this.owner.outer.questionView.setText("戳戳你的真命天子~");
        }
        this.owner.outer.levelView.setText("第" + this.owner.outer.level + "关");
        // Both picture arrays need at least 30 entries, since rightIndex can reach 29.
        this.owner.outer.leftImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.leftIndex]);
        this.owner.outer.rightImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.rightIndex]);
        this.owner.outer.coverFour.setVisibility(View.INVISIBLE);
        this.owner.outer.leftImage.setClickable(true);
        this.owner.outer.rightImage.setClickable(true);
    }
}
