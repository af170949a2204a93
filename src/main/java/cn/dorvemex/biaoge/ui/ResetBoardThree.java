/*
 * Resets the outer select screen for its next round. It draws a left index from 0 to 14 and a
 * right index from 15 to 29, takes the picture set for mode, sets the question and level texts and
 * both images, hides coverThree and makes both pictures clickable.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;

import java.util.Random;

final class ResetBoardThree implements Runnable {
    final Nanshennvshenselect$2 owner;

    ResetBoardThree(Nanshennvshenselect$2 listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.outer.leftIndex = (new Random()).nextInt(15);
        this.owner.outer.rightIndex = (new Random()).nextInt(15) + 15;
        // The right index minus 15 is its place within the upper half; left 10 and right 25 give
        // 25 - 15 = 10, an equal pair, so answerType becomes 2.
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
        // The picture arrays must hold 30 or more entries, as rightIndex can be 29.
        this.owner.outer.leftImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.leftIndex]);
        this.owner.outer.rightImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.rightIndex]);
        this.owner.outer.coverThree.setVisibility(View.INVISIBLE);
        this.owner.outer.leftImage.setClickable(true);
        this.owner.outer.rightImage.setClickable(true);
    }
}
