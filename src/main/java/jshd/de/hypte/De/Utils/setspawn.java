/*
 * Saves a single spawn point to a text file and reads it back. The static block creates the folder
 * when the class is first used, so later file calls can assume it exists. saveSpawn writes two
 * lines, the world name and then the block coordinates, and readSpawn parses those same two lines
 * into a Location. Both methods print I/O errors to the console, and readSpawn returns null when
 * no spawn has been written yet.
 */
package jshd.de.hypte.De.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class setspawn {

    /**
     * Relative path, resolved against the server's working directory.
     */
    private static final String path = "plugins" + File.separator + "LobbySystem";
    static {
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
    }

    public static boolean saveSpawn(Location l) {
        try {
            File f = new File(path, "spawnlocations.txt");
            if(!f.exists())
                f.createNewFile();
            // FileWriter without append truncates the file, so only the most recent spawn is kept.
            BufferedWriter bw = new BufferedWriter(new FileWriter(f));
            bw.write(l.getWorld().getName());
            bw.newLine();
            // Block coordinates are floored integers, so fractions, yaw and pitch are lost; for
            // example x=12.7 is stored as 12 and x=-0.3 as -1.
            bw.write(l.getBlockX() + " " + l.getBlockY() + " " +l.getBlockZ());
            bw.newLine();
            bw.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Location readSpawn() {
        try {
            File f = new File(path, "spawnlocations.txt");
            // An empty file makes both readLine calls below return null, which is treated as no
            // spawn.
            if(!f.exists())
                f.createNewFile();
            BufferedReader br = new BufferedReader(new FileReader(f));
            String name = br.readLine();
            String xyz = br.readLine();
            br.close();
            // no spawn saved yet
            if(name == null || xyz == null)
                return null;
            World w = Bukkit.getWorld(name);
            StringTokenizer toke = new StringTokenizer(xyz, " ");
            // The line "12 64 -5" yields 12.0, 64.0 and -5.0, the corner of the saved block.
            double x = Double.parseDouble(toke.nextToken());
            double y = Double.parseDouble(toke.nextToken());
            double z = Double.parseDouble(toke.nextToken());
            return new Location(w, x, y, z);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

}
