/*
 * Prepares a fresh round on the outer select screen. It draws a left index in 0..14 and a right
 * index in 15..29, chooses the female or male pictures by mode, updates the question, level and
 * images, hides coverOne and re-enables clicks on both pictures.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;

import java.util.Random;

final class ResetBoardOne implements Runnable {
    final Nanshennvshenselect$1 owner;

    ResetBoardOne(Nanshennvshenselect$1 listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.outer.leftIndex = (new Random()).nextInt(15);
        this.owner.outer.rightIndex = (new Random()).nextInt(15) + 15;
        // answerType is 1 when the left index beats the right's offset in its half, for example
        // left 3 and right 17 give 17 - 15 = 2; a tie or smaller left gives 2.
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
        // Each picture array must hold at least 30 drawables because rightIndex reaches 29.
        this.owner.outer.leftImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.leftIndex]);
        this.owner.outer.rightImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.rightIndex]);
        this.owner.outer.coverOne.setVisibility(View.INVISIBLE);
        this.owner.outer.leftImage.setClickable(true);
        this.owner.outer.rightImage.setClickable(true);
    }
}
