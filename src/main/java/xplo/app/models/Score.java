/*
 * Holds one score row exactly as given to the constructor: an int id, a name, a double score and
 * an int position, each read back through its own getter.
 */
package xplo.app.models;

/**
 * One row of a score table in score.db.
 */
public class Score {
    int id, position;
    String name;
    double score;

    public Score(int id, String name, double score, int position) {
        this.id = id;
        this.name = name;
        this.score = score;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public int getPosition() {
        return position;
    }
}
