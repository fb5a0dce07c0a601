// The example that plays the host: loads the mod, places a spawner on a stone floor, has a creative player
// right-click it and fill in its edit screen, then lets a survival player near and prints what the spawner does.
//   mvn -B -ntp -q compile exec:java -Dexec.args="boss #minecraft:skeletons 12"
//   mvn -B -ntp -q compile exec:java -Dexec.args="continuous minecraft:zombie 10 5 3 2 4"
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;
import com.zenrobex.BossSpawner.Block.ModBlocks;
import com.zenrobex.BossSpawner.BossSpawner;

import java.util.Arrays;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

public class SpawnerExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        FMLModContainer.load(BossSpawner.class, Dist.CLIENT);
        Minecraft minecraft = Minecraft.m_91087_();
        ServerLevel level = new ServerLevel(42L);
        minecraft.f_91073_ = level.client;
        level.fill(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8), Blocks.STONE.defaultBlockState());

        BlockPos pos = new BlockPos(0, 64, 0);
        Block block = (args[0].equals("boss") ? ModBlocks.BOSS_SPAWNER_BLOCK : ModBlocks.CONTINUOUS_SPAWNER_BLOCK).get();
        level.m_7731_(pos, block.defaultBlockState(), 3);

        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(3, 64, 0);
        player.setCreative(true);
        minecraft.player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, level.client, pos));

        // The remaining arguments go into the text fields in order; "true" for the checkbox ticks it.
        Iterator<String> values = Arrays.asList(args).subList(1, args.length).iterator();
        for (AbstractWidget widget : minecraft.screen.widgets()) {
            if (widget instanceof EditBox field && values.hasNext()) {
                field.m_94144_("");
                field.insertText(values.next());
            } else if (widget instanceof Checkbox && values.hasNext() && values.next().equals("true")) {
                widget.onClick();
            }
        }
        minecraft.screen.widgets().stream().filter(Button.class::isInstance).findFirst().orElseThrow().onClick();
        System.out.println("server block entity: " + level.m_7702_(pos).saveWithoutMetadata());
        System.out.println("client block entity: " + level.client.m_7702_(pos).saveWithoutMetadata());

        player.setCreative(false);
        int ticks = level.m_7702_(pos) instanceof ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity spawner
                ? spawner.getWavesCount() * spawner.getSpawnInterval() + 1 : 200;
        for (int tick = 1; tick <= ticks; tick++) {
            int before = level.addedEntities.size();
            level.tick();
            for (Entity entity : level.addedEntities.subList(before, level.addedEntities.size())) {
                System.out.printf("tick %d: %s at (%.2f, %.2f, %.2f)%n", tick, entity.getType(), entity.getX(), entity.getY(), entity.getZ());
            }
        }
        System.out.println("spawner still there after " + ticks + " ticks: " + (level.m_8055_(pos).getBlock() == block));
    }
}
